package com.quatevio.product.home.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a news column: one fragment per sub-column, titled by the column names. The name,
 * image and label lists are held by reference, so the caller refills them in place.
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> names;
    private final ArrayList<String> imgUrls;
    private final ArrayList<String> labels;

    public ColumnPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> names,
                              ArrayList<String> imgUrls, ArrayList<String> labels) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.names = names;
        this.imgUrls = imgUrls;
        this.labels = labels;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < names.size() ? names.get(position) : "";
    }
}
