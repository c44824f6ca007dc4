/*
 * Keeps a horizontal row of tabs inside a scroll view in step with a ViewPager. bindPager builds
 * one tab per adapter page and registers the layout as the pager's page-change listener. A tap
 * calls setCurrentItem; the pager's onPageSelected then updates the shared index current,
 * recolours every tab through updateTabs and scrolls the chosen tab to the middle. dispatchDraw
 * paints the indicator under the tab at current after the tabs themselves, so the indicator
 * setters only store a value and redraw.
 */
package com.quatevio.product.widget.tabSlideLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.quatevio.product.util.StringUtils;

import java.util.ArrayList;

/**
 * The sliding sub-column tab bar above a news column's pages: one tab per page title, the
 * selected one in the select colour with an indicator line under it. Tapping a tab shows its
 * page; swiping the pages moves the selection.
 */
public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The scroll view's only child, holding one tab per page in page order, so a child index
     * doubles as a page index.
     */
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int textSelectColor = 0xFFC62828;
    private int textUnselectColor = 0xFF333333;
    /** 0 draws a fixed-width line centred under the tab, 1 a line as wide as the tab. */
    private int indicatorStyle = 0;
    private float indicatorWidthDp = 0;
    /**
     * Index of the selected tab; it can fall outside the tab range (for example when there are no
     * tabs), which dispatchDraw checks before drawing.
     */
    private int current = 0;
    /**
     * True only for iconColor "1"; updateTabs then recolours the icons with the text colours as
     * the selection changes.
     */
    private boolean tintIcons = false;

    public TabSlideLayout(Context context) {
        this(context, null);
    }

    public TabSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // When the tabs are narrower than the view, the row is stretched to the view's width.
        setFillViewport(true);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Until setIndicatorColor is called, the indicator uses the initial select colour; later
        // setTextSelectColor calls do not change it.
        indicatorPaint.setColor(textSelectColor);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabs();
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public void setIndicatorStyle(int style) {
        indicatorStyle = style;
        invalidate();
    }

    public void setIndicatorWidth(float widthDp) {
        indicatorWidthDp = widthDp;
        invalidate();
    }

    /**
     * Builds one tab per page of the pager's adapter. With indexType above 0 a tab shows the
     * column's icon (imgUrls) before its title; a non-empty label is shown after the title.
     * iconColor "1" tints the icons with the text colour, "2" shows them grey.
     */
    public void bindPager(ViewPager viewPager, int indexType, ArrayList<String> imgUrls, ArrayList<String> labels, String iconColor) {
        // Detaching from the previous pager stops its page changes from moving this bar's
        // selection.
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        // Rebinding rebuilds every tab from scratch.
        tabs.removeAllViews();
        tintIcons = "1".equals(iconColor);
        PagerAdapter adapter = pager.getAdapter();
        // A null adapter gives a count of 0, so the loop below never reads the adapter.
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = dp(12);
        for (int i = 0; i < count; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.HORIZONTAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            // The icon and label lists may be null or shorter than the page count; a missing entry
            // means that tab gets no icon or label.
            String url = imgUrls != null && i < imgUrls.size() ? imgUrls.get(i) : null;
            if (indexType > 0 && !StringUtils.isEmpty(url)) {
                ImageView icon = new ImageView(getContext());
                // Sets the starting tint. With "1", updateTabs overwrites it on every selection
                // change; the grey filter of "2" is left alone, because tintIcons is false then.
                if ("1".equals(iconColor)) {
                    icon.setColorFilter(textUnselectColor);
                } else if ("2".equals(iconColor)) {
                    ColorMatrix grey = new ColorMatrix();
                    grey.setSaturation(0);
                    icon.setColorFilter(new ColorMatrixColorFilter(grey));
                }
                Glide.with(getContext()).load(url).into(icon);
                tab.addView(icon, new LinearLayout.LayoutParams(dp(18), dp(18)));
            }
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.addView(title);
            String label = labels != null && i < labels.size() ? labels.get(i) : null;
            if (!StringUtils.isEmpty(label)) {
                TextView badge = new TextView(getContext());
                badge.setText(label);
                badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tab.addView(badge);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; the selection colours and the scrolling follow through
                    // onPageSelected.
                    pager.setCurrentItem(index);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Read from the pager, so a bar bound to a pager already on a later page starts on the
        // right tab.
        current = pager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabs.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                // The title and the optional badge are both TextViews, so both take the selected
                // or unselected colour.
                if (tab.getChildAt(j) instanceof TextView) {
                    ((TextView) tab.getChildAt(j)).setTextColor(i == current ? textSelectColor : textUnselectColor);
                } else if (tintIcons && tab.getChildAt(j) instanceof ImageView) {
                    ((ImageView) tab.getChildAt(j)).setColorFilter(i == current ? textSelectColor : textUnselectColor);
                }
            }
        }
        // Redraws so the indicator moves under the new current tab.
        invalidate();
    }

    private int dp(float value) {
        // Truncates toward zero: 12 dp at density 3.0 is 36 px, and 2.5 dp at density 1.5 is 3.75,
        // which becomes 3 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing to mark when no tabs exist yet or the index is past the last tab.
        if (current < 0 || current >= tabs.getChildCount()) {
            return;
        }
        View tab = tabs.getChildAt(current);
        float left = tab.getLeft();
        float right = tab.getRight();
        // With style 0 and a width set, the bar is centred. For example, a tab from 100 to 300 px
        // with a width of 20 dp at density 3.0 gives centre 200 and a 60 px bar from 170 to 230.
        // Style 1, or a width of 0, spans the whole tab.
        if (indicatorStyle == 0 && indicatorWidthDp > 0) {
            float centre = (left + right) / 2;
            left = centre - dp(indicatorWidthDp) / 2f;
            right = centre + dp(indicatorWidthDp) / 2f;
        }
        // A bar 2 dp tall along the bottom edge, drawn after the children so it sits over them.
        canvas.drawRect(left, getHeight() - dp(2), right, getHeight(), indicatorPaint);
    }

    /**
     * Left empty, so the indicator jumps when a page is selected rather than following the swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        updateTabs();
        // Guards against a page index beyond the tabs, as when the adapter grew after bindPager.
        if (position < tabs.getChildCount()) {
            View tab = tabs.getChildAt(position);
            // Scrolls so the tab's centre meets the view's centre: in a 1080 px view, a tab at 900
            // px that is 200 px wide gives 900 - (1080 - 200) / 2 = 460. smoothScrollTo keeps the
            // position within the scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
