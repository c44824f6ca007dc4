/*
 * Shows a swipeable gallery of discussion pictures. The picture list and the start index come from
 * the intent, and a FragmentStatePagerAdapter builds one fragment per address when that page is
 * needed. A page-change listener keeps the "n/total" label in step with the pager. imageUrls is
 * read by both the adapter and showIndex, so it is settled before the adapter is attached.
 */
package com.quatevio.product.topicPlus.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quatevio.product.R;

import java.util.ArrayList;

/**
 * The pictures of a discussion, one TopicDiscussImageShowFragment a page, starting at the tapped
 * one. Extras: topic_discuss_images_list (the picture addresses), current_image_positon.
 */
public class TopicDiscussImageShowActivity extends AppCompatActivity {

    /**
     * Starts empty, so a missing extra gives a pager with no pages and the label "1/0" instead of
     * a null list.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private TextView indexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_discuss_image_show);
        Bundle extras = getIntent().getExtras();
        int current = 0;
        if (extras != null) {
            // Checked first because getStringArrayList returns null for an absent key, and
            // assigning that would replace the empty default with null.
            if (extras.getStringArrayList("topic_discuss_images_list") != null) {
                imageUrls = extras.getStringArrayList("topic_discuss_images_list");
            }
            // The key must match the sender's spelling exactly. When it is absent, the gallery
            // opens at picture 0.
            current = extras.getInt("current_image_positon", 0);
        }
        indexText = (TextView) findViewById(R.id.tv_topic_discuss_image_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_topic_discuss_image_show);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED. The
        // state adapter destroys off-screen pages and keeps only their saved state, which holds
        // memory down for long picture lists.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                TopicDiscussImageShowFragment fragment = new TopicDiscussImageShowFragment();
                Bundle args = new Bundle();
                args.putString("topic_discuss_image_url", imageUrls.get(position));
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return imageUrls.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Passing false jumps straight to the tapped picture without animating. showIndex is
        // called directly afterwards because for current 0 the item does not change and no
        // page-selected callback comes. For example, current 2 of 5 pictures shows "3/5".
        pager.setCurrentItem(current, false);
        showIndex(current);
    }

    /**
     * Converts the zero-based pager position into a one-based label.
     */
    private void showIndex(int position) {
        indexText.setText((position + 1) + "/" + imageUrls.size());
    }
}
