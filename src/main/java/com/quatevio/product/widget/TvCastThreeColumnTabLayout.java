/*
 * A scrollable TabLayout that restyles each tab's custom view. The `TypefaceTextView` with id
 * `three_item_tv` gets a rounded outline in `selectedColor` when its tab is selected and in
 * #EDEDED otherwise. The tab-selection listener restyles the two tabs that change.
 * `onPageSelected`, when this layout is registered as a ViewPager page listener, records the page
 * index and restyles every tab. Tabs without a custom view are skipped on both paths.
 */
package com.quatevio.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.quatevio.product.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * TabLayout 结合ViewPager
 *
 */
public class TvCastThreeColumnTabLayout extends TabLayout implements ViewPager.OnPageChangeListener {

    /**
     * The outline colour of the selected tab, passed to `createTabBackground`; it starts at 0.
     */
    private int selectedColor = 0;
    /**
     * Written only by `onPageSelected` and read by `refreshTabStyles` to pick which tab gets the
     * selected outline.
     */
    private int selectedIndex = 0;

    private List<String> tabTitles;

    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    public TvCastThreeColumnTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }

    /**
     * Both constructors call this, so each instance registers one selection listener.
     */
    private void initTabs(){
        tabTitles = new ArrayList<>();
        setTabMode(TabLayout.MODE_SCROLLABLE);

        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's custom view must contain a `TypefaceTextView` with id `three_item_tv`;
                // otherwise the cast or the `setBackground` call fails.
                if (tab!=null&&tab.getCustomView()!=null){
                    TypefaceTextView textview = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv);
                    GradientDrawable drawableSelect = createTabBackground(8,selectedColor, false,2);
                    // `setBackground` exists from API 16; older devices fall back to
                    // `setBackgroundDrawable`.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                        textview.setBackground(drawableSelect);
                    }else
                    {
                        textview.setBackgroundDrawable(drawableSelect);
                    }
                    invalidate();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab!=null&&tab.getCustomView()!=null){
                    TypefaceTextView textview = (TypefaceTextView) tab.getCustomView().findViewById(R.id.three_item_tv);
                    // The outline of an unselected tab is drawn in #EDEDED, 2 px wide, with 8 px
                    // corners.
                    GradientDrawable drawableSelect = createTabBackground(8,Color.parseColor("#EDEDED"), false,2);
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                        textview.setBackground(drawableSelect);
                    }else
                    {
                        textview.setBackgroundDrawable(drawableSelect);
                    }
                    invalidate();
                }
            }
        });
    }

    /**
     * Restyles every tab that has a custom view; tabs without one are skipped.
     */
    private void refreshTabStyles()
    {
        for (int i = 0; i < getTabCount(); i++)
        {
            TabLayout.Tab tab = getTabAt(i);
            if (tab == null || tab.getCustomView() == null) continue;
            TypefaceTextView textview = (TypefaceTextView)tab.getCustomView().findViewById(R.id.three_item_tv);
            // Only the tab at `selectedIndex` gets the selected outline; if that index is past the
            // last tab, every tab gets the grey one.
            if (i == selectedIndex)
            {
                //选中
                GradientDrawable drawableSelect = createTabBackground(8,selectedColor, false,2);
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                    textview.setBackground(drawableSelect);
                }else
                {
                    textview.setBackgroundDrawable(drawableSelect);
                }
            } else
            {
                GradientDrawable drawableSelect = createTabBackground(8,Color.parseColor("#EDEDED"), false,2);
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                    textview.setBackground(drawableSelect);
                }else
                {
                    textview.setBackgroundDrawable(drawableSelect);
                }
            }
        }
    }


    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Records the page index and restyles all tabs, so the tab highlight follows swipes.
     */
    public void onPageSelected(int i) {
        selectedIndex = i;
        refreshTabStyles();
        invalidate();
    }

    public void onPageScrollStateChanged(int i) {

    }

    /**
     * @param solid true 实心，false空心
     */
    public static GradientDrawable createTabBackground(int radius, int color, boolean solid, int strokeWidth){
        // `GradientDrawable` takes an x and a y radius for each of the four corners, so these
        // eight equal values round every corner alike. For example, a radius of 8 gives 8 px on
        // each corner.
        float[] radiusArray = new float[]{radius,radius,radius,radius,radius,radius,radius,radius};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(radiusArray);
        // A solid shape fills with the colour and has no stroke. An outline shape has a
        // transparent fill and a stroke of `strokeWidth` px in the colour. For example, `(8,
        // #EDEDED, false, 2)` gives a 2 px #EDEDED border.
        drawable.setColor(solid?color:0);
        drawable.setStroke(solid?0:strokeWidth,color);
        return drawable;
    }

}
