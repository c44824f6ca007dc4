package com.quatevio.product.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quatevio.product.widget.ListViewOfNews;

/**
 * Base of list fragments with pull-down refresh and load at the bottom. A list is joined with
 * setListView, bindRefreshListView or setupPullToRefresh; its refresh and bottom events set
 * isRefresh and isGetBootom and reach the callback's onMyRefresh and onMyGetBootom.
 */
public abstract class BaseFragment2 extends AccountBaseFragment
        implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {

    /**
     * The callback of a refreshable list.
     */
    public interface RefreshCallback {
        void onMyRefresh();

        void onMyGetBootom();
    }

    public interface RefreshListener extends RefreshCallback {
    }

    public interface PullRefreshListener extends RefreshCallback {
    }

    public Context mContext;
    public ListViewOfNews listViewOfNews;
    private RefreshCallback refreshCallback;
    public boolean isRefresh = false;
    public boolean isGetBootom = false;
    private boolean eventsWired = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void handleArguments(Bundle args) {
        readArguments(args);
    }

    protected void readArguments(Bundle arguments) {
    }

    @Override
    protected void initViews() {
        initView();
        initAdapters();
    }

    protected void initView() {
    }

    protected void initAdapters() {
    }

    /**
     * Runs when the data first loads: initOnce and initListeners the first time, then initData.
     */
    @Override
    protected void loadData() {
        if (!eventsWired) {
            eventsWired = true;
            initOnce();
            initListeners();
        }
        initData();
    }

    protected void initOnce() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /**
     * Whether the subclass registers on EventBus itself.
     */
    protected boolean needsEventBus() {
        return false;
    }

    protected boolean isSupportRefresh() {
        return isRefreshEnabled();
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isSupportLoadMore() {
        return isLoadMoreEnabled();
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void onStartVisible() {
    }

    @Override
    protected void onStopVisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    /**
     * Called when the fragment is shown or hidden.
     */
    public void onVisibilityChanged(boolean visible) {
    }

    public void setListView(ListViewOfNews listView, RefreshListener callback) {
        bindList(listView, callback);
    }

    public void bindRefreshListView(ListViewOfNews listView, RefreshCallback callback) {
        bindList(listView, callback);
    }

    public void setupPullToRefresh(ListViewOfNews listView, PullRefreshListener callback) {
        bindList(listView, callback);
    }

    private void bindList(ListViewOfNews listView, RefreshCallback callback) {
        listViewOfNews = listView;
        refreshCallback = callback;
        if (listViewOfNews == null) {
            return;
        }
        if (isSupportRefresh()) {
            listViewOfNews.setOnRefreshListener(this);
        }
        setLoadMoreEnabled(isSupportLoadMore());
    }

    /**
     * Turns the load at the bottom of the list on or off.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        if (listViewOfNews != null) {
            listViewOfNews.setOnGetBottomListener(enabled ? this : null);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        isGetBootom = false;
        if (refreshCallback != null) {
            refreshCallback.onMyRefresh();
        }
    }

    @Override
    public void onGetBottom() {
        isRefresh = false;
        isGetBootom = true;
        if (refreshCallback != null) {
            refreshCallback.onMyGetBootom();
        }
    }
}
