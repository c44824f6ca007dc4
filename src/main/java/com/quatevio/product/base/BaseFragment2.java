package com.quatevio.product.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quatevio.product.R;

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
    /** Whether the list may have a next page; set by subclasses as their pages arrive. */
    public boolean hasMore = false;
    private TextView noDataView;
    private TextView loadStateView;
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

    /**
     * Shows or hides a "no data" line under the list, on the given background colour.
     */
    public void showNoData(boolean show, int backgroundColor) {
        if (listViewOfNews == null) {
            return;
        }
        if (noDataView == null) {
            noDataView = new TextView(getActivity());
            noDataView.setText(R.string.map_no_data);
            noDataView.setGravity(Gravity.CENTER);
            noDataView.setPadding(0, 48, 0, 48);
        }
        listViewOfNews.removeFooterView(noDataView);
        if (show) {
            noDataView.setBackgroundColor(backgroundColor);
            listViewOfNews.addFooterView(noDataView, null, false);
        }
    }

    /**
     * The bottom of the list after a load: 0 loading finished, 1 nothing more to load (load-more
     * off), 2 msg shown under the list, heightDp high, 3 more can be loaded (load-more on).
     */
    public void setLoadState(int state, String msg, int heightDp) {
        if (listViewOfNews == null) {
            return;
        }
        if (loadStateView == null) {
            loadStateView = new TextView(getActivity());
            loadStateView.setGravity(Gravity.CENTER);
        }
        listViewOfNews.removeFooterView(loadStateView);
        if (state == 0) {
            listViewOfNews.finishLoading();
        } else if (state == 1 || state == 3) {
            hasMore = state == 3;
            setLoadMoreEnabled(hasMore);
        } else if (state == 2) {
            loadStateView.setText(msg);
            loadStateView.setHeight((int) (heightDp * getResources().getDisplayMetrics().density));
            listViewOfNews.addFooterView(loadStateView, null, false);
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
