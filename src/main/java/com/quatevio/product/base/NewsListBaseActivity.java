/*
 * Base for activities that show a ListViewOfNews. setListView stores the list and a
 * ListScrollCallback, creates the footers and, when the subclass enables them, registers this
 * activity for pull-to-refresh and reach-bottom events. Each event sets isRefresh or isGetBootom
 * and forwards to the callback. Subclasses switch between a loading row, a no-data row and a
 * pay-comment row through the footer methods. setListView must run before any footer method or
 * event, since those use the list, the footers and the callback.
 */
package com.quatevio.product.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.FooterNoDataView;
import com.quatevio.product.widget.FooterView;
import com.quatevio.product.widget.ListViewOfNews;

/**
 * <基类>
 */
public abstract class NewsListBaseActivity extends BaseActivity implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {
    public ListViewOfNews listViewOfNews;
    private NewsListBaseActivity.ListScrollCallback scrollCallback;
    /**
     * The application context cast to ThemeData; its themeGray and themeColor decide every footer
     * colour.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public FooterView footerView = null;
    public FooterNoDataView footerNoDataView = null;
    /**
     * The two events set isRefresh and isGetBootom as a pair, so after either has fired exactly
     * one of them is true.
     */
    public boolean isRefresh = false;
    /**
     * initData sets this to true and the first refresh or bottom event clears it, so it marks that
     * no load event has arrived yet.
     */
    public boolean isFirst = false;
    public boolean isGetBootom = false;
    public boolean isHashMore = false;
    /**
     * Shared by initFooterView and addFootViewForPayListView, and each recomputes it before use.
     */
    private int color;
    private View payBottomView = null;

    public interface ListScrollCallback {
        void onMyRefresh();

        void onMyGetBootom();
    }

    protected abstract boolean isGetBottomEnabled();

    protected abstract boolean isRefreshEnabled();

    @Override
    protected void initData() {
        isFirst = true;

    }

    public void initFooterView() {
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
        footerNoDataView = new FooterNoDataView(context);
        footerNoDataView.setGravity(Gravity.CENTER);
        // themeGray 1 gives grey and marks the no-data view grey. 0 with a non-empty themeColor
        // parses that colour. Anything else, including 0 with an empty colour, uses theme_color.
        if (theme.themeGray == 1) {
            footerNoDataView.setGrayView(true);
            color = getResources().getColor(R.color.one_key_grey);
        } else {
            footerNoDataView.setGrayView(false);
            if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
                color = Color.parseColor(theme.themeColor);
            } else {
                color = getResources().getColor(R.color.theme_color);
            }
        }
        // Only the loading footer gets this colour. The no-data footer's background comes from
        // addFootViewForSubListView's argument.
        footerView.setGrayColor(color);
    }

    /**
     * 设置加载footview
     *
     * @param isAdd true ：添加
     *              false ：移除
     */
    public void addFootViewForListView(boolean isAdd) {
        if (isAdd) {
            // The text is reset before the count check, so it is applied even when the footer is
            // not added again.
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            // Adds only when the list does not hold exactly one footer. With no footers the row is
            // added; with one footer already there, whichever it is, nothing changes.
            if(listViewOfNews.getFooterViewsCount()!=1){
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            // When the footer is not attached, removeFooterView just returns false.
            listViewOfNews.removeFooterView(footerView);
        }
    }

    /**
     * 设置加载 footview
     *
     * @param isAdd true ：添加
     *              false ：移除
     */
    public void addFootViewForPayListView(boolean isAdd) {
        // The bottom view is inflated once, kept, and filled with the theme colour on every call. It has a
        // 30px corner radius and a 1px stroke of the same colour.
        if (payBottomView == null) {
            // Inflated without a parent, so its root layout params are not applied at inflation.
            payBottomView = LayoutInflater.from(this).inflate(R.layout.item_my_pay_comment_bottom, null);
        }
        final View footviewBottom = payBottomView;
        View bottomBool = footviewBottom.findViewById(R.id.pay_comment_bottom_bool);
        if (theme.themeGray == 1) {
            color = getResources().getColor(R.color.one_key_grey);
        } else {
            if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
                color = Color.parseColor(theme.themeColor);
            } else {
                color = getResources().getColor(R.color.theme_color);
            }
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(30);
        drawable.setStroke(1, color);
        bottomBool.setBackgroundDrawable(drawable);
        // On add, the pay bottom view comes off and the loading footer is attached. On remove, the
        // loading footer comes off and the pay bottom view goes on when the count is not 1.
        if (isAdd) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            listViewOfNews.removeFooterView(footviewBottom);
            if(listViewOfNews.getFooterViewsCount()!=1){
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            listViewOfNews.removeFooterView(footerView);
            if(listViewOfNews.getFooterViewsCount()!=1){
                listViewOfNews.addFooterView(footviewBottom);
            }
        }
    }

    /**
     * 设置无数据加载 footview
     *
     * @param isAdd true ：添加
     *              false ：移除
     */
    public void addFootViewForSubListView(boolean isAdd, int color) {
        // Does nothing until setListView has stored a list.
        if(listViewOfNews!=null){
            if (isAdd) {
                if(listViewOfNews.getFooterViewsCount()!=1){
                    // The background comes from the colour argument, not the theme, and is set
                    // only when the view is actually added.
                    footerNoDataView.setBackgroundColor(color);
                    // Added as not selectable and with no data, so item clicks are not delivered
                    // for the no-data row.
                    listViewOfNews.addFooterView(footerNoDataView, null, false);
                }

            } else {
                listViewOfNews.removeFooterView(footerNoDataView);
            }
        }

    }

    @Override
    public void onRefresh() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = true;
        isGetBootom = false;
        // scrollCallback comes from setListView, which is also where the listeners that trigger
        // this are registered.
        scrollCallback.onMyRefresh();
    }

    @Override
    public void onGetBottom() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = false;
        isGetBootom = true;
        scrollCallback.onMyGetBootom();
    }

    public void setListView(ListViewOfNews listView, NewsListBaseActivity.ListScrollCallback scrollCallback) {
        listViewOfNews = listView;
        // A transparent cache colour hint and a zero fading edge keep the list from drawing a
        // coloured fade or background while scrolling.
        this.listViewOfNews.setCacheColorHint(context.getResources().getColor(R.color.transparent));
        this.listViewOfNews.setFadingEdgeLength(0);
        this.scrollCallback = scrollCallback;
        initFooterView();
        // The enable flags are read only here, so changing them later neither registers nor
        // removes listeners.
        if (isRefreshEnabled())
            listViewOfNews.setOnRefreshListener(this);
        if (isGetBottomEnabled())
            listViewOfNews.setOnGetBottomListener(this);
    }

}
