/*
 * Shows a paged list of topics for one column, loading pages through a list presenter and
 * following or unfollowing topics through a follow presenter, whose callbacks come back here as
 * view methods. initData sets things up: it creates the adapter over the shared topicList (passed
 * by reference in extraData) and both presenters, and it makes the first request unless
 * app.isLogins is true. Pull-to-refresh, taps on the error layout, and sticky AccountEvent and
 * MessageEvent events all lead to onMyRefresh, which reloads from offset zero. Reaching the bottom
 * requests more, using the current list size as the offset. The refreshing, loadingMore and
 * refreshRequested flags decide whether the full spinner shows and merge repeated refreshes, while
 * follow changes from followResult or an IndexedStatus event are patched into topicList in place.
 */
package com.quatevio.product.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseFragment;
import com.quatevio.product.base.BaseFragment2;
import com.quatevio.product.bean.Column;
import com.quatevio.product.common.EventState;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.quatevio.product.topicPlus.adapter.TopicColumnListAdapter;
import com.quatevio.product.topicPlus.bean.TopicListBean;
import com.quatevio.product.discuss.publish.TopicFollowPresenter;
import com.quatevio.product.discuss.publish.TopicListPresenter;
import com.quatevio.product.topicplus.view.TopicFollowResultView;
import com.quatevio.product.topicplus.view.TopicListView;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.widget.ListViewOfNews;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 专栏 列表
 */

public class TopicPlusColumnListFragment extends BaseFragment2 implements TopicListView, TopicFollowResultView, BaseFragment2.RefreshCallback,
        TopicColumnListAdapter.OnFollowListener {
    @Bind(R.id.topic_list_fragment)
    ListViewOfNews topicListFragment;
    /**
     * Read from the "column" argument; it may stay null, and then the adapter and the logs get
     * empty strings.
     */
    public Column column = null;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    /**
     * Created in initData, or in onMyRefresh if a refresh runs first; onDestroy cancels both
     * presenters.
     */
    private TopicListPresenter listPresenter;
    private TopicFollowPresenter followPresenter;
    private TopicColumnListAdapter adapter;
    private View topImageView;
    /**
     * Last page number reported by showTopicListPage and sent with the next load-more request; a
     * refresh always asks for page 0.
     */
    private int page = 0;
    /**
     * Changed in place and never reassigned, so the reference given to the adapter through
     * extraData stays current.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    /**
     * Holds the keys "topiclist" and "topicconfig" that the adapter reads.
     */
    private HashMap<String, Object> extraData = new HashMap<>();
    private TopicListBean.ConfigBean config = null;
    private String uid;
    /**
     * Stays true from the moment a login or logout event starts a refresh until a result, an error
     * or a no-network refresh arrives.
     */
    private boolean refreshRequested = false;
    private boolean refreshing = false; // 是否是下拉刷新
    /**
     * Together with refreshing, keeps showLoading from showing the full-screen spinner.
     */
    private boolean loadingMore = false;
    private boolean showTopImage = false;
    /**
     * Last bean received; its config supplies the attention word used in follow toasts.
     */
    private TopicListBean topicBean;
    /**
     * The application context cast to ThemeData; themeGray == 1 selects grey colours, otherwise
     * themeColor is parsed.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * 获取话题列表
     */
    private void requestTopicList() {
        // Load-more request: the offset is the number of topics already held, so after two pages
        // of 10 it asks from 20, together with the last reported page.
        listPresenter.loadTopicList(uid, topicList.size(), page, 0);
    }

    /**
     * 设置定位按钮显隐
     */
    private void setupScrollListener() {
        // Runs only when the isAutoCheckLocationColumn flag is set and the parent from getParentFragment() is a
        // NewsViewPagerFragment with isHomeLocation true; otherwise no scroll listener is
        // installed.
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment newsFragment = (NewsViewPagerFragment) getParentFragment();
            if (!newsFragment.isHomeLocation) {
                return;
            }
            // Scrolling up or reaching the bottom hides the parent's location button; scrolling
            // down or reaching the top shows it.
            topicListFragment.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                @Override
                public void onScrollUp() {
                    newsFragment.setLocationButtonVisible(false);
                }

                @Override
                public void onScrollDown() {
                    newsFragment.setLocationButtonVisible(true);
                }

                @Override
                public void onReachTop() {
                    newsFragment.setLocationButtonVisible(true);
                }

                @Override
                public void onReachBottom() {
                    newsFragment.setLocationButtonVisible(false);
                }
            });
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventState.AuthInfo authInfo) {
        // Removing the sticky event stops it from being delivered again on a later register.
        EventBus.getDefault().removeStickyEvent(authInfo);
        Logger.info(BaseFragment.tag, BaseFragment.tag + "-ListViewToTop-currentColumn-0-" + (column != null ? column.getColumnId() + "" : "") + "-isVisible()-" + isVisible());
        Logger.info(BaseFragment.tag, BaseFragment.tag + "-ListViewToTop-currentColumn-1-" + (column != null ? column.getColumnId() + "" : "") + "-isHidden()-" + isHidden());
        Logger.info(BaseFragment.tag, BaseFragment.tag + "-ListViewToTop-currentColumn-2-" + (column != null ? column.getColumnId() + "" : "") + "," + authInfo.token);
        // Scrolls only while the fragment is visible and its list view has been bound.
        if (isVisible() && topicListFragment != null) {
            Logger.info(BaseFragment.tag, BaseFragment.tag + "-ListViewToTop-" + authInfo.loggedIn);
            topicListFragment.scrollToTop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their callbacks do not touch this fragment after it is
        // destroyed.
        listPresenter.cancelRequest();
        followPresenter.cancelRequest();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void TopicLogin(EventState.AccountEvent accountEvent) {
        Logger.info(BaseFragment.tag, BaseFragment.tag + "-AskBarLogin-isGetInRefresh-" + refreshRequested);
        // refreshRequested merges repeated login events into one refresh; showTopicList, showError
        // and a refresh without network clear it. This sticky event is not removed, so every
        // register() delivers it again.
        if (!refreshRequested) {
            refreshRequested = true;
            onMyRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showTopicListPage(boolean hasMore, int page, TopicListBean bean) {
        // Stores paging state and the bean. showTopicList also sets load-more, from the page size,
        // so whichever of the two runs later decides.
        this.hasMore = hasMore;
        this.page = page;
        topicBean = bean;
        setLoadMoreEnabled(hasMore);
    }


    @Override
    public void followResult(String result, int tabPosition) {
        try {
            JSONObject object = new JSONObject(result);
            // The JSON reply has a boolean success, a string topicID and an optional
            // interestCount, which optInt turns into 0 when missing.
            if (object.getBoolean("success")) {
                // topicID comes as a string and is parsed; a non-numeric value throws and is
                // reported by the failure toast in the catch block.
                int topicId = Integer.valueOf(object.getString("topicID")).intValue();
                // A tabPosition of 1 means a follow and any other value an unfollow; the config's
                // attention word is put into the message.
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        tabPosition == 1 ?
                                getResources().getString(R.string.topic_follow_success, topicBean.getConfig().getAttention())
                                : getResources().getString(R.string.topic_un_follow_success, topicBean.getConfig().getAttention()));
                // Only the first topic with that id is updated.
                for (int i = 0; i < topicList.size(); i++) {
                    if (topicList.get(i).getTopicID() == topicId) {
                        topicList.get(i).setIsFollow(tabPosition);
                        topicList.get(i).setInterestCount(object.optInt("interestCount"));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                        tabPosition == 1 ? getResources().getString(R.string.topic_follow_fail, topicBean.getConfig().getAttention())
                                : getResources().getString(R.string.topic_un_follow_fail, topicBean.getConfig().getAttention()));
            }
        } catch (Exception e) {
            // JSON and number-format errors end here and are reported as a failed follow or
            // unfollow.
            e.printStackTrace();
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),
                    tabPosition == 1 ? getResources().getString(R.string.topic_follow_fail, topicBean.getConfig().getAttention())
                            : getResources().getString(R.string.topic_un_follow_fail, topicBean.getConfig().getAttention()));
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    protected void initAdapters() {

    }

    @Override
    protected void initData() {
        super.initData();
        // Registering delivers any pending sticky events at once on the main thread, so
        // onMyRefresh and updateLocalData can run before the adapter and presenters below exist.
        EventBus.getDefault().register(this);
        bindRefreshListView(topicListFragment, this);
        // Grey theme uses a fixed grey for both loading indicators; otherwise both use the parsed
        // theme colour.
        if (theme.themeGray == 1) {
            topicListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
            topicListFragment.setLoadingColor(Color.parseColor(theme.themeColor));
        }
        proNewslist.setVisibility(View.VISIBLE);
        // An empty uid is sent when getAccountInfo() returns null.
        uid = getAccountInfo() == null ? "" : getAccountInfo().getUid() + "";
        // Set from the "isAddTopImage" argument; the header is added before setAdapter.
        if (showTopImage) {
            topImageView = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);

            topicListFragment.addHeaderView(topImageView);
        }
        // config is still null here; showTopicList puts the real config in later.
        extraData.put("topiclist", topicList);
        extraData.put("topicconfig", config);
        adapter = new TopicColumnListAdapter(activity, context, this, extraData, column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() : "");
        topicListFragment.setAdapter(adapter);
        setupScrollListener();
        listPresenter = new TopicListPresenter(this);
        followPresenter = new TopicFollowPresenter(this);
        // When app.isLogins is true no request is made here, so the first load depends on another
        // call to onMyRefresh.
        if (!app.isLogins) {
            requestTopicList();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventState.MessageEvent messageEvent) {
        Logger.info(BaseFragment.tag, BaseFragment.tag + "-loginout-isGetInRefresh-" + refreshRequested);
        // Same guard as TopicLogin, so a login event and a logout event arriving together start
        // only one refresh.
        if (!refreshRequested) {
            refreshRequested = true;
            onMyRefresh();
        }
    }


    public void setErrorVisible(boolean isShow) {
        // true hides the spinner and the list and shows the error layout; false shows the list and
        // calls showLoading, which shows the spinner only when neither refreshing nor loadingMore
        // is set.
        if (isShow) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns the error image greyscale in the grey theme.
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            topicListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicListFragment.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_list_fragment;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initOnce() {

    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }


    @Override
    protected void readArguments(Bundle arguments) {
        // A missing column leaves the field null, and a missing isAddTopImage reads as false.
        column = (Column) arguments.getSerializable("column");
        showTopImage = arguments.getBoolean("isAddTopImage");

    }

    @OnClick({R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Fast repeated taps are ignored; otherwise the error layout is hidden and a full
                // refresh starts.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                setErrorVisible(false);
                onMyRefresh();
                break;
        }
    }

    @Override
    public void onMyGetBootom() {
        // Setting loadingMore keeps the full spinner hidden. Without network, load-more is
        // switched off until a later result turns it on again.
        refreshing = false;
        loadingMore = true;
        if (NetworkUtils.isNetworkAvailable(context))
            requestTopicList();
        else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadMoreEnabled(false);
        }
    }

    @Override
    public void onMyRefresh() {
        refreshing = true;
        loadingMore = false;
        // isRefresh makes showTopicList clear topicList before adding the new page.
        isRefresh = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.info(BaseFragment.tag, BaseFragment.tag + "-onMyRefresh-");
            // uid is read again because the account may have changed since initData, for example
            // after a login event.
            uid = getAccountInfo() == null ? "" : getAccountInfo().getUid() + "";
            if (listPresenter == null) {
                listPresenter = new TopicListPresenter(this);
            }
            if (followPresenter == null) {
                followPresenter = new TopicFollowPresenter(this);
            }
            // Offset 0 and page 0 reload the list from the start.
            listPresenter.loadTopicList(uid, 0, 0, 0);
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Without network the pull indicator is stopped and refreshRequested is cleared, so a
            // later event can try again.
            topicListFragment.onRefreshComplete();
            refreshRequested = false;
            setErrorVisible(true);
        }
    }

    @Override
    public void showError(String msg) {
        // Clearing the guard lets the next login or logout event retry the load.
        refreshRequested = false;
        setErrorVisible(true);
    }


    @Override
    public void showLoading() {
        //如果是下拉刷新、上拉加载时 不再显示动画
        if (!refreshing && !loadingMore) {
            if (theme.themeGray == 1) {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLocalData(EventState.IndexedStatus indexState) {
        // Only enabled events are applied. label holds the topic id as a string, and index holds
        // the new follow state.
        if (indexState.enabled) {
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).getTopicID() == Integer.valueOf(indexState.label)) {
                    topicList.get(i).setIsFollow(indexState.index);
                    // Following adds one. Unfollowing subtracts one but never goes below zero, so
                    // 1 becomes 0 and 0 stays 0.
                    if (indexState.index == 1) {
                        topicList.get(i).setInterestCount(topicList.get(i).getInterestCount() + 1);
                    } else {
                        topicList.get(i).setInterestCount((topicList.get(i).getInterestCount() - 1 > 0) ? topicList.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }
            // The adapter may still be null when this sticky event arrives during register in
            // initData.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void showTopicList(TopicListBean listBean) {
        // A non-empty page replaces the list on a refresh and is appended otherwise.
        if (listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
            topicBean = listBean;
            Logger.info(BaseFragment.tag, BaseFragment.tag + "-getTopicColumnListData-0-" + listBean.getList().size());
            if (isRefresh) {
                topicList.clear();
            }
            topicList.addAll(listBean.getList());
            config = listBean.getConfig();
            extraData.put("topiclist", topicList);
            extraData.put("topicconfig", config);
            adapter.notifyDataSetChanged();
            // A page of fewer than 10 topics counts as the last one: 7 items switch load-more off,
            // while 10 leave it on.
            setLoadMoreEnabled(listBean.getList().size() < 10 ? false : true);
        } else {
            // A null or empty result empties the list on a refresh and shows the no-data view.
            if (isRefresh) {
                topicList.clear();
            }
            setLoadMoreEnabled(false);
            showNoData(true, getResources().getColor(R.color.bg_gray));

        }
        if (topicListFragment != null) {
            topicListFragment.onRefreshComplete();
        }
        // The three flags are reset on every result, so the next refresh, load-more or login event
        // is handled.
        refreshRequested = false;
        refreshing = false;
        loadingMore = false;
    }

    @Override
    public void followTopic(int topicId, int tabPosition) {
        // getAccountInfo() must not be null here, because its uid is read without a check.
        followPresenter.follow(getAccountInfo().getUid() + "", topicId + "", tabPosition);
    }
}
