/*
 * Adapts a RollPagerView's pages for ViewPager: subclasses build each page view in getView and
 * give the item count in getRealCount, which getCount returns unchanged. instantiateItem adds the
 * built view to the container and returns the view itself as the page key. isViewFromObject
 * matches that key by identity, and destroyItem removes it.
 */
package com.quatevio.product.widget.RollViewPager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The pages of a RollPagerView: subclasses build page views and tell the number of items.
 */
public abstract class RollPagerAdapter extends PagerAdapter {

    private final RollPagerView pagerView;

    public RollPagerAdapter(RollPagerView pagerView) {
        this.pagerView = pagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    /** Rebuilds the pages after the items changed. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return getRealCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged
        // instead of keeping views that show old data.
        return POSITION_NONE;
    }
}
