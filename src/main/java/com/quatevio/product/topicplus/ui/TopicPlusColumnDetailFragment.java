/*
 * Shows one topic: its main info, handed to the adapter, above a paged list of discussions, plus a
 * button for joining the discussion. handleArguments pulls the topic id out of the column's
 * keyword JSON. initViews then sets the theme colours, builds the adapter and asks the presenter
 * for the first page. The presenter is given this fragment as its view and reports back through
 * the TopicDetailView callbacks. Those callbacks fill discussList, advance pageNum and switch
 * between list, loading spinner and error layout. Pull-refresh, load-more and EventBus events
 * restart or extend the same requests. The isPullRefresh, isLoadMore and isNewRefresh flags tell
 * the callbacks whether to show the spinner and whether to clear the list first.
 */
package com.quatevio.product.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseFragment;
import com.quatevio.product.base.BaseFragment2;
import com.quatevio.product.bean.Column;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.LoadMoreCallback;
import com.quatevio.product.discuss.publish.TopicDiscussPresenter;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.topicPlus.adapter.TopicColumnDetailAdapter;
import com.quatevio.product.topicPlus.bean.TopicDetailDiscussListResponse;
import com.quatevio.product.topicPlus.bean.TopicDetailMainInfoResponse;
import com.quatevio.product.topicplus.view.TopicDetailView;
import com.quatevio.product.util.JsonUtil;
import com.quatevio.product.util.NetworkUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.ListViewOfNews;
import com.quatevio.product.widget.TypefaceButton;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPlusColumnDetailFragment extends BaseFragment2 implements TopicDetailView, LoadMoreCallback, BaseFragment2.RefreshListener {

    @Bind(R.id.topic_detail_fragment)
    ListViewOfNews topicDetailFragment;

    @Bind(R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;

    @Bind(R.id.btn_refresh)
    TypefaceButton btnRefresh;

    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.error_tv)
    TextView errorTv;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    private TopicDiscussPresenter presenter;
    // 是否是下啦刷新
    private boolean isPullRefresh = false;
    // 是否上拉加载更多
    private boolean isLoadMore = false;
    // 是否新拉刷新
    private boolean isNewRefresh = false;
    // 主题颜色值
    private int themeColor;
    // 携带的参数 - 栏目
    public Column currentColumn = null;
    /**
     * Null or blank when the column keyword gives no id; initViews then shows the error layout
     * instead of loading anything.
     */
    private String topicId;
    // 分页参数, 从 0 开始
    private int pageNum = 0;
    // 数据适配器
    private TopicColumnDetailAdapter adapter;
    // 得到数据
    private TopicDetailMainInfoResponse topicDetailMainInfo;
    // 主题讨论列表数据源
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();

    /**
     * Shared theme settings read from the application object; initViews may write themeGray back
     * into it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        setListView(topicDetailFragment, this);
        tvTopicDetailITake.setAlpha(0.8f);

        // A themeGray of 0 with no colour string has nothing to parse, so it is rewritten to 2,
        // which falls through to the default theme colour below; 1 selects the grey resource.
        if(themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)){
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        GradientDrawable drawableBack = new GradientDrawable();
        drawableBack.setColor(themeColor);
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left. Only the
        // two left corners get 80 px, so the button is rounded on its left and flat on its right.
        float[] radius = new float[]{80, 80, 0, 0, 0, 0, 80, 80};
        drawableBack.setCornerRadii(radius);
        tvTopicDetailITake.setBackgroundDrawable(drawableBack);
        //设置加载更多图标颜色
        topicDetailFragment.setLoadingColor(themeColor);
        // Stays hidden until the first discussion-list result arrives, which makes it visible.
        tvTopicDetailITake.setVisibility(View.GONE);
        GradientDrawable vote = new GradientDrawable();
        vote.setColor(themeColor);
        vote.setCornerRadii(new float[]{80, 80, 0, 0, 0, 0, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(vote);
        // Main info is still null here; setTopicDetailBaseInfo passes it to the adapter later.
        // This line relies on currentColumn having been set by handleArguments.
        adapter = new TopicColumnDetailAdapter(getActivity(), context, this, topicDetailMainInfo, discussList, currentColumn.getColumnName());
        topicDetailFragment.setAdapter(adapter);

        presenter = new TopicDiscussPresenter(this);
        // With no topic id nothing is requested and the error layout shows at once. The user id is
        // sent when an account exists, otherwise an empty string; pageNum is 0 at this point.
        if (topicId != null && !StringUtils.isBlank(topicId)) {
            presenter.loadTopicInfo(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        } else {
            setErrorVisible(true);
        }

        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Guests get a toast and are sent to login with isRedirectLogin set; logged-in
                // users go to the publish screen carrying the topic id.
                if (!app.isLogins) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                } else {
                    intent = new Intent(context, TopicPublishActivityK.class);
                    intent.putExtra("topicid", topicId);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * true hides the spinner, shows the no-data message in place of the list, and greys the image
     * under the grey theme. false shows the list and calls showLoading, which shows the spinner
     * only when neither a pull-refresh nor a load-more is running.
     */
    public void setErrorVisible(boolean errorVisible) {
        if (errorVisible) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                // Saturation 0 removes all colour from the error image.
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            errorTv.setText(getResources().getString(R.string.map_no_data));
            topicDetailFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // The topicID argument read below is always replaced: every branch of the try sets topicId
        // from the keyword or to null.
        currentColumn = (Column) bundle.getSerializable("column");
        topicId = bundle.getString("topicID", "0");
        try {
            if (currentColumn != null) {
                // The keyword is parsed before the blank check, so a keyword that isn't valid JSON
                // throws into the catch and leaves topicId null. If topicDetailID is missing,
                // optString returns an empty string, which initViews treats the same as no id.
                JSONObject jb = new JSONObject(currentColumn.keyword);
                if (!StringUtils.isBlank(currentColumn.keyword))
                    topicId = jb.optString("topicDetailID");
                else
                    topicId = null;
            } else
                topicId = null;
        } catch (Exception exception) {
            topicId = null;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onMyGetBootom() {
        // Clearing isNewRefresh makes the next list result append to discussList rather than
        // replace it. pageNum is left where the last list callback put it.
        isPullRefresh = false;
        isLoadMore = true;
        isNewRefresh = false;
        // 判断是否联网
        if (NetworkUtils.isNetworkAvailable(context)) {
            getDiscussListData();
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Offline, load-more is switched off so the list stops asking; a later non-empty
            // result of at least 10 entries turns it back on.
            setLoadMoreEnabled(false);
        }

    }

    @Override
    public void onMyRefresh() {

        // Setting both refresh flags keeps the spinner hidden and makes the next list result clear
        // the old entries; pageNum returns to 0 so the first page is fetched again.
        isPullRefresh = true;
        isLoadMore = false;
        isNewRefresh = true;
        pageNum = 0;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.log(BaseFragment.tag, BaseFragment.tag + "-onMyRefresh-");
            presenter.loadTopicInfo(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // No request is made offline, so the refresh header is closed here rather than by a
            // callback.
            topicDetailFragment.onRefreshComplete();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventState.AuthInfo loginInfo) {
        // Removing the sticky event first stops it from being delivered again the next time the
        // fragment registers.
        EventBus.getDefault().removeStickyEvent(loginInfo);
        Logger.log(BaseFragment.tag, BaseFragment.tag + "-ListViewToTop-" + "currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
        Logger.log(BaseFragment.tag, BaseFragment.tag + "-ListViewToTop-" + "currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
        Logger.log(BaseFragment.tag, BaseFragment.tag + "-ListViewToTop-" + "currentColumn-2-" + currentColumn.getColumnId() + "," + loginInfo.token);
        // Scrolls only while this fragment is visible and the event's token equals the column id
        // as text, e.g. token "42" for columnId 42.
        if (isVisible() && topicDetailFragment != null && loginInfo.token.equalsIgnoreCase("" + currentColumn.columnId)) {
            Logger.log(BaseFragment.tag, BaseFragment.tag + "-ListViewToTop-" + loginInfo.loggedIn);
            topicDetailFragment.scrollToTop();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventState.BoolEvent event) {
        // The event is only consumed, so it is not replayed; nothing else is done with it.
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(EventState.IntTriple commentPraiseEvent) {
        Logger.log(BaseFragment.tag, BaseFragment.tag + "-updateTopicData-" + 1);
        // The event's count is used as the discuss id, total as the praise count and offset as the
        // comment count. A count of 0 or less updates nothing, but the sticky event is still
        // removed below.
        if (commentPraiseEvent.count > 0) {
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (entity.getDiscussID() == commentPraiseEvent.count) {
                    entity.setPraiseCount(commentPraiseEvent.total);
                    entity.setCommentCount(commentPraiseEvent.offset);
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(commentPraiseEvent);

    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread; the handler only
     * redraws the list and leaves the sticky event in place.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventState.IndexedStatus status) {
        if (status != null) {

            Logger.log(BaseFragment.tag, BaseFragment.tag + "CCCCCCCCCc-" + 2);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(sticky = true)
    public void UpdateTopicList(EventState.OkResult result) {

        // The bus is registered in initViews before the presenter is created. A sticky OkResult
        // delivered on registration therefore finds presenter null and is skipped.
        if (presenter != null) {
            refreshDiscussList(result.ok);
        }

    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, so pending requests are cancelled and the bus
        // unregistered here too, before a late callback or event could reach them.
        super.onDestroyView();

        ButterKnife.unbind(this);
        presenter.cancelRequests();
        EventBus.getDefault().unregister(this);

    }

    /**
     * @Description 获取主题讨论列表数据
     */
    private void getDiscussListData() {
        // Requests page pageNum, which the list callback has already advanced past the last page
        // received.
        presenter.loadDiscussList(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse response) {
        ArrayList<TopicDetailDiscussListResponse.ListEntity> list = ((ArrayList<TopicDetailDiscussListResponse.ListEntity>) response.getList());
        // pageNum counts non-empty pages received: after the first page it is 1, so the next
        // load-more asks for page 1. A refresh replaces the list; a load-more appends to it.
        if (list != null && list.size() > 0) {
            // 页数自增加
            pageNum++;
            if (isNewRefresh) {
                discussList.clear();
            }
            discussList.addAll(list);
            setErrorVisible(false);
            adapter.notifyDataSetChanged();
            // Load-more stays on only while the whole list holds at least 10 entries; e.g. 7
            // entries turn it off, 12 leave it on.
            setLoadMoreEnabled(discussList.size() < 10 ? false : true);
        } else {
            // An empty page on refresh clears the old entries, and the error layout shows only if
            // nothing is left.
            if (isNewRefresh) {
                discussList.clear();
            }
            setLoadMoreEnabled(false);
            if (discussList.size() == 0) {
                setErrorVisible(true);
            }
        }
        // Both branches close the refresh header and reveal the join button. isNewRefresh is left
        // set until a load-more clears it.
        topicDetailFragment.onRefreshComplete();
        isPullRefresh = false;
        isLoadMore = false;
        tvTopicDetailITake.setVisibility(View.VISIBLE);
    }

    @Override
    public void priaseResult(String jsonString) {
        // The JSON must carry praiseCount and discussID. If either is missing, getInt throws and
        // the whole update is skipped; otherwise only the first entry with a matching id changes.
        if (!StringUtils.isBlank(jsonString)) {
            try {
                JSONObject jb = new JSONObject(jsonString);
                int np = jb.getInt("praiseCount");
                int currentId = jb.getInt("discussID");
                Logger.log("prise-onSuccess", "prise-onSuccess:" + np);
                for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                    if (entity.getDiscussID() == currentId) {
                        entity.setPraiseCount(np);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // to nothing
            }
        }
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetail) {
        topicDetailMainInfo = topicDetail;
        // When present, the config is cached as JSON under topicDetailConfig; the adapter receives
        // the info even when it is null.
        if (topicDetailMainInfo != null && topicDetail.getConfig() != null) {
            cache.put("topicDetailConfig", JsonUtil.toJson(topicDetail.getConfig()));
        }

        adapter.setMainInfo(topicDetailMainInfo);
    }

    @Override
    public void showError(String message) {
        setErrorVisible(true);
    }

    @Override
    public void showLoading() {
        // The spinner is only for first loads and event-driven reloads; pull-refresh and load-more
        // leave it hidden.
        if (!isPullRefresh && !isLoadMore) {
            avloadingprogressbar.setIndicatorColor(themeColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * 刷新评论列表
     */

    public void refreshDiscussList(boolean isRefreshDiscuessList) {
        // false does nothing. true reloads from page 0 and marks the next list result to replace
        // discussList.
        if (isRefreshDiscuessList) {
            isNewRefresh = true;
            pageNum = 0;
            presenter.loadTopicInfo(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageNum));
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void onStartVisible() {
    }

    @Override
    protected void onStopVisible() {

    }
}
