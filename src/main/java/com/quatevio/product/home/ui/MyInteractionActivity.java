/*
 * Shows the user's interaction sections as a two-column grid, each cell with an icon, a name and
 * an optional new-data dot. The items come from two resource arrays, are sorted by a configured
 * index, and only enabled entries are kept. The dots start from reply counts passed in the
 * launching extras. Tapping a cell sets session-local clicked flags and usually asks the server to
 * reset that section's count before opening the section. onResume copies the flags back onto the
 * items and redraws the grid, and the topic-detail config decides which title the topic cell
 * shows.
 */
package com.quatevio.product.home.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.config.ApiBaseUrl;
import com.quatevio.product.askbarPlus.ui.MyAskBarPlusActivity;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.base.BaseAppCompatActivity;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.common.EventState;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.home.ui.service.HomeServiceWebViewActivity;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.beans.AccountBaseInfo;
import com.quatevio.product.memberCenter.ui.MyMemberCenterActivity;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.network.TemplateRepository;
import com.quatevio.product.pay.ui.MyPayCommentActivityK;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.topicPlus.bean.TopicDiscussContentResponse;
import com.quatevio.product.topicPlus.ui.MyTopicPlusActivity;
import com.quatevio.product.util.JsonUtil;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.beans.ColumnsResponse;
import com.quatevio.product.widget.DividerDecoration;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 我的互动
 */

public class MyInteractionActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rc_view_my_interaction)
    RecyclerView rcViewMyInteraction;

    private ArrayList<DrawerMenuItem> allItems = new ArrayList<>(); //本地数据
    private ArrayList<DrawerMenuItem> visibleItems = new ArrayList<>(); //动态更新数据
    private MyRecylerViewAdapter adapter;
    /**
     * Secret passed to SignUtils.sign for every signed query built here.
     */
    private String signKey = "YOUR_SIGN_SECRET";
    private boolean collectClicked; // 正在进入我的收藏
    private boolean tipoffsHandled;
    /**
     * Set in the constructor and read by the adapter to decide whether icons are grayed.
     */
    private ThemeData themeData;

    private boolean askPlusClicked = false; // 是否点击过问吧plus
    private boolean activityClicked = false; // 是否点击过我的活动
    private boolean commentClicked = false; // 是否点击过我的评论
    private boolean couponClicked = false; // 是否点击过我的兑换券
    private boolean topicClicked = false; // 是否点击过我的话题
    private boolean tipoffClicked = false; // 是否点击过我的爆料消息
    private boolean askNewData = false; // 我的问：更新提示
    private boolean askPlusNewData = false; // 我的问吧plus：更新提示
    private boolean activityNewData = false; // 我的活动：更新提示
    private boolean commentNewData = false; // 我的评论：更新提示
    private boolean collectNewData = false; // 我的收藏：更新提示
    private boolean couponNewData = false; // 我的兑换券：更新提示
    private boolean topicNewData = false; // 我的话题、我有话说的活动页面：更新提示
    private boolean tipoffNewData = false; // 我的爆料消息：更新提示

    /**
     * Set by loadTopicConfig; changes the topic cell title and is forwarded to
     * MyTopicPlusActivity.
     */
    private boolean hasTopicDetail = false; //是否有话题详情
    /**
     * Default text, replaced by the cached topic config's title when a topic-detail column exists.
     */
    private String topicTitle = "我的话题"; // 我的话题
    /**
     * Reply counts from the launching extras; null means no dot is shown.
     */
    private AccountBaseInfo.InteractionEntity interactionEntity;

    /**
     * Items are built before the adapter so visibleItems is filled when the grid first asks for
     * its count.
     */
    @Override
    protected void initData() {
        initItems();
        adapter = new MyRecylerViewAdapter();
        GridLayoutManager meanManager = new GridLayoutManager(context, 2);
        rcViewMyInteraction.setLayoutManager(meanManager);
        rcViewMyInteraction.addItemDecoration(new DividerDecoration(context, getResources().getDrawable(R.drawable.border_my_interaction_item_bg_cornner)));
        rcViewMyInteraction.setAdapter(adapter);

        // Routing compares the tapped item's display name with string resources, so a branch fires
        // only if the names array text equals that resource exactly. Most branches send signed-out
        // users to NewLoginActivity with a toast.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getAdapterPosition returns NO_POSITION while a cell is being removed or re-laid
                // out; indexing visibleItems with -1 would throw.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                DrawerMenuItem item = visibleItems.get(position);
                // Debounce runs after the lookup, so a rapid second tap is dropped without side
                // effects.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // 点击我的活动
                if (item.getName().equals(getResources().getString(R.string.interaction_my_activity))) {
                    // The return comes before any flag changes, so a signed-out tap leaves the dot
                    // as it was.
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        intent.setClass(context, NewLoginActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isdetail", true);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                        return;
                    }
                    // The local flag keeps the dot off for this screen even if the server count is
                    // still positive; clearNewData then asks the server to reset activityReply.
                    activityClicked = true;
                    activityNewData = false;
                    clearNewData("activityReply");

                    intent = new Intent();
                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    try {
                        // Removing api/ leaves the host root, so the page path goes straight after
                        // it. The sign covers sid followed by uid; for example, sid s1 and uid 42
                        // sign the text s142.
                        String url = "https://h5.portal.example/api/".replace("api/", "") + "myactivity?sid=" + sid + "&uid=" + uid + "&sign=" + SignUtils.sign(signKey, sid + uid);
                        bundle.putString("url", url);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    bundle.putString("columnName", getString(R.string.my_activity));
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceWebViewActivity.class);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_activity));
                }
                //点击我的收藏
                else if (item.getName().equals(getResources().getString(R.string.interaction_my_collect))) {
                    // Collections need no login; MyMemberCenterActivity receives mctype 4, while
                    // the comment entry passes 1.
                    collectClicked = true;
                    collectNewData = false;
                    intent.setClass(context, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 4);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_collect));
                }
                //我的评论
                else if (item.getName().equals(getResources().getString(R.string.interactionmy_my_comment))) {
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(mBundle);
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    commentClicked = true;
                    commentNewData = false;
                    clearNewData("commentReply");

                    intent.setClass(context, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interactionmy_my_comment));
                }
                //我的问
                else if (item.getName().equals(getResources().getString(R.string.interaction_my_ask))) {
                    // Ask and ask-plus dots come from the same askPlusReply count, so both are
                    // cleared. This happens before the login check: with no account info,
                    // buildRemoveStatusUrl fails on getUid and returns null, so no request is
                    // sent.
                    askPlusClicked = true;
                    askNewData = false;
                    askPlusNewData = false;
                    clearNewData("askPlusReply");

                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        intent.setClass(context, NewLoginActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isdetail", true);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                        return;
                    }

                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

                    try {
                        // The same sid is sent both as sid and as sc.
                        String url = "https://h5.portal.example/api/".replace("api/", "") + "my_ask?sid=" + sid + "&sc=" + sid + "&uid=" + uid + "&sign=" + SignUtils.sign(signKey, sid + uid);
                        bundle.putString("url", url);
                        Logger.debug("AAAAAAA:", ApiBaseUrl.getInstance().getBaseUrl() + "/my_ask?sid=" + sid + "&sc=" + sid + "&uid=" + uid + "&sign=" + SignUtils.sign(signKey, sid + uid));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    bundle.putString("columnName", getString(R.string.my_ask));
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceWebViewActivity.class);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_ask));
                }
                //我的兑换券
                else if (item.getName().equals(getResources().getString(R.string.interaction_my_duihuanquan))) {
                    // As with the ask entry, the flags and the server reset are requested before
                    // the login check.
                    couponClicked = true;
                    couponNewData = false;
                    clearNewData("couponReply");

                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        intent.setClass(context, NewLoginActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isdetail", true);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                        return;
                    }

                    intent = new Intent();
                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    try {
                        String url = "https://h5.portal.example/api/".replace("api/", "") + "wenjuan/myCoupon?sid=" + sid + "&uid=" + uid + "&sign=" + SignUtils.sign(signKey, sid + uid);
                        bundle.putString("url", url);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    //我的兑换券
                    bundle.putString("columnName", getString(R.string.my_duanhuanquan));
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceWebViewActivity.class);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_duihuanquan));
                }
                //我的问吧plus
                else if (item.getName().equals(getResources().getString(R.string.interaction_my_ask_plus))) {
                    // Same shared flags as the ask entry, but the signed url opens natively in
                    // MyAskBarPlusActivity instead of the web view.
                    askPlusClicked = true;
                    askNewData = false;
                    askPlusNewData = false;
                    clearNewData("askPlusReply");

                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        intent.setClass(context, NewLoginActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isdetail", true);
                        mBundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                        return;
                    }
                    //我的问吧plus
                    intent = new Intent();
                    int uid = getAccountInfo().getUid();
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    try {
                        String url = "https://h5.portal.example/api/".replace("api/", "") + "myAskPlus?sid=" + sid + "&uid=" + uid + "&sign=" + SignUtils.sign(signKey, sid + uid);
                        bundle.putString("url", url);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    //我的问吧plus
                    bundle.putString("columnName", getString(R.string.my_ask_plus));
                    intent.putExtras(bundle);
                    intent.setClass(context, MyAskBarPlusActivity.class);
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_ask_plus));
                }
                //我的话题或我有话说的活动
                else if (item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus)) || item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus_detail))) {
                    // One branch serves both the topic list and the topic-detail campaign cell.
                    // Unlike the other branches it makes no clearNewData call, so only the local
                    // flags change.
                    if (readApp.isLogins && getAccountInfo() != null) {
                        commentClicked = true;
                        topicClicked = true;
                        commentNewData = false;
                        tipoffsHandled = false;
                        topicNewData = false;

                        intent = new Intent();
                        // The list variant gets topicTitle, which may come from cached config. The
                        // detail variant gets a fixed title and whether a topic-detail column
                        // exists.
                        if (item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus))) {

                            bundle.putString("columnName", getString(R.string.interaction_my_topic_plus));
                            bundle.putString("myTopicTitle", topicTitle);
                        } else if (item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus_detail))) {

                            bundle.putString("columnName", getString(R.string.interaction_my_topic_plus_detail));
                            bundle.putBoolean("isHasTopicDetail", hasTopicDetail);
                            bundle.putString("myTopicTitle", getString(R.string.interaction_my_topic_plus_detail));
                        }
                        intent.putExtras(bundle);
                        intent.setClass(context, MyTopicPlusActivity.class);
                        startActivity(intent);
                        if (item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus))) {

                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_topic_plus));
                        } else if (item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus_detail))) {

                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_topic_plus_detail));
                        }
                    } else {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(mBundle);
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                    }
                }
                //我有话说
                else if (item.getName().equals(getResources().getString(R.string.interaction_my_pay))) {
                    // Opens MyPayCommentActivityK with no extras and touches no dot state.
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(mBundle);
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    }

                    intent = new Intent();
                    intent.setClass(context, MyPayCommentActivityK.class); // 我有话说
                    startActivity(intent);
                    AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.interaction_my_pay));
                }
                // 我的爆料消息
                else if (item.getName().equals(getResources().getString(R.string.interaction_my_tipoffs_detail))) {
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(mBundle);
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        return;
                    }

                    // The tip-off flag is set, but the comment and topic clicked flags are reset
                    // to false, so their dots can return on the next initStatusBar if those counts
                    // are positive.
                    tipoffClicked = true;
                    commentClicked = false;
                    topicClicked = false;
                    commentNewData = false;
                    tipoffsHandled = false;
                    topicNewData = false;
                    clearNewData("tipOffReply");

                    intent = new Intent();
                    bundle.putString("columnName", getString(R.string.my_tipoffs));
                    intent.putExtras(bundle);
                    intent.setClass(context, MySourceReplyListActivity.class);
                    startActivity(intent);

                    // This compares against the my_tipoffs resource, not
                    // interaction_my_tipoffs_detail matched above, so the click is logged only
                    // when both texts are equal.
                    if (item.getName().equals(getResources().getString(R.string.my_tipoffs))) {
                        AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_tipoffs));
                    }
                }
            }
        });
    }

    /**
     * A sticky post lets a subscriber that registers later still learn whether the ask entry was
     * opened during this screen's life.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().postSticky(new EventState.BoolHolder(askPlusClicked));
    }

    /**
     * Redrawing every cell after copying the flags hides dots cleared by a tap when the user
     * returns. adapter must already have been created by initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshNewFlags();
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds whether any visible topic-detail column exists, first among the cached top-level
     * columns, then among cached sub-columns, and uses that to keep or drop the cached topic
     * config.
     */
    private void loadTopicConfig() {
        ArrayList<Integer> columnIds = new ArrayList<>();
        // The first pass collects news, news-icon and life columns that have sub-columns, and
        // stops at the first visible topic-detail column.
        for (int i = 0; i < ColumnCache.getInstance().columns.size(); i++) {
            NewColumn column = ColumnCache.getInstance().columns.get(i);
            if ((column.columnStyle.equals("新闻") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("生活")) && column.hasSubColumn > 0) {
                columnIds.add(column.columnID);
            }
            if (column.columnStyle.equals("话题详情") && column.isHide == 0) {
                hasTopicDetail = true;
                break;
            }
        }
        // The second pass reads each candidate's cached sub-columns under cache_selected_columns_
        // plus the id. The break leaves only the inner loop, so later ids are still read, but the
        // flag stays true.
        if (!hasTopicDetail) {
            for (Integer columnId : columnIds) {
                ColumnsResponse columnsResponse = (ColumnsResponse) TemplateRepository.getInstance().cache.getAsObject("cache_selected_columns_" + columnId);
                if (columnsResponse != null) {
                    for (NewColumn column : columnsResponse.columns) {
                        if (column.columnStyle.equals("话题详情") && column.isHide == 0) {
                            hasTopicDetail = true;
                            break;
                        }
                    }
                }
            }
        }

        // An empty or unparsable config keeps the current title; an empty getMyTopic makes the
        // adapter fall back to the item name.
        if (hasTopicDetail) {
            String topicConfig = mCache.getAsString("topicDetailConfig");
            if (!StringUtils.isEmpty(topicConfig)) {
                TopicDiscussContentResponse.ConfigEntity configEntity = JsonUtil.fromJson(topicConfig, TopicDiscussContentResponse.ConfigEntity.class);
                if (configEntity != null) {
                    topicTitle = configEntity.getMyTopic();
                }
            }
        } else {
            // With no topic-detail column, any previously cached config is dropped.
            mCache.remove("topicDetailConfig");
        }
    }

    //互动页面刷新显示是否有新消息的点点
    private void refreshNewFlags() {
        // Flags are matched to items by display name; items with no matching branch keep their
        // current flag.
        for (DrawerMenuItem item : visibleItems) {
            if (item.getName().equals(getResources().getString(R.string.interaction_my_activity))) { // 我的活动
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-has-activity");
                item.setShowNewData(activityNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_collect))) { // 我的收藏
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-has-collect");
                item.setShowNewData(collectNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interactionmy_my_comment))) { // 我的评论
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-has-comment");
                item.setShowNewData(commentNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_ask))) { // 我的问
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-has-ask");
                item.setShowNewData(askNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_duihuanquan))) { // 我的兑换券
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-has-exchange");

                item.setShowNewData(couponNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_ask_plus))) { // 我的问吧plus
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-has-askbar plus");

                item.setShowNewData(askPlusNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus))) { // 我的话题
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-has-topic plus");

                item.setShowNewData(topicNewData);
            } else if (item.getName().equals(getResources().getString(R.string.interaction_my_tipoffs_detail))) { // 我的爆料消息
                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-has-mytipoffs");
                // The tip-off dot also stays hidden once the entry was tapped this session.
                item.setShowNewData(tipoffNewData && !tipoffClicked);
                Account account = readApp.getAccountInfo();
                // Runs on each refresh that reaches a visible tip-off item, which covers initItems
                // and every onResume. It posts the account's score, invite count and profile
                // fields with the interaction counts as a sticky event; the second argument is
                // always 0.
                if (account != null && interactionEntity != null) {
                    EventBus.getDefault().postSticky(new EventState.ScoreEvent(account.getScores(), 0, account.getInviteNum(), interactionEntity, account.getNickName(), account.getAddress(), account.getFaceUrl()));
                }
            }
        }
    }

    /**
     * The sign covers uid followed by key; for example, uid 42 and key commentReply sign
     * 42commentReply. Any failure, including a missing account, yields null, and clearNewData then
     * skips the request.
     */
    private String buildRemoveStatusUrl(String key) {
        String url = null;
        try {
            String sign = SignUtils.sign(signKey, getAccountInfo().getUid() + key);
            url = "https://h5.portal.example/api/removeInteractionStatus?&uid=" + getAccountInfo().getUid() + "&key=" + key + "&sign=" + sign;
        } catch (Exception e) {
            return null;
        }
        return url;
    }

    /**
     * Each names entry is comma-separated: display name, a fragment of an icon resource name, an
     * enable flag and a sort index. For example, "Collect,ic_collect,1,3" takes the first icon
     * whose resource name contains ic_collect and becomes an item with index 3. An enable flag
     * other than 1 drops the entry.
     */
    private void initItems() {
        Comparator<DrawerMenuItem> comparator = new Comparator<DrawerMenuItem>() {
            @Override
            public int compare(DrawerMenuItem o1, DrawerMenuItem o2) {
                if (o1.getSortIndex() != o2.getSortIndex()) {
                    return o1.getSortIndex() - o2.getSortIndex();
                }
                return 0;
            }
        };
        Resources resources = getResources();
        TypedArray imgs = getResources().obtainTypedArray(R.array.my_interaction_icons);
        String[] names = resources.getStringArray(R.array.my_interaction_names);

        for (int i = 0; i < names.length; i++) {
            for (int j = 0; j < imgs.length(); j++) {
                String[] str = names[i].split(",");

                // A matching entry needs at least four fields and a numeric fourth one; otherwise
                // the lookup or Integer.valueOf throws.
                if (imgs.getResources().getResourceName(imgs.getResourceId(j, 0)).contains(str[1])&& str[2].equals("1")) {
                    DrawerMenuItem item = new DrawerMenuItem(str[0], imgs.getResourceId(j, 0), imgs.getResources().getResourceName(imgs.getResourceId(j, 0)), true, Integer.valueOf(str[3]), false);
                    allItems.add(item);
                    // Only the first matching icon is used per name.
                    break;
                }
            }
        }

        // The comparator orders by ascending index, and Collections.sort is stable, so equal
        // indices keep their array order.
        Collections.sort(allItems, comparator); // 根据本地编号重新排序

        // The TypedArray is released after its last use; it must not be read afterwards.
        imgs.recycle();
        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i).isVisible()) { // 是否显示在界面
                visibleItems.add(allItems.get(i));
            }
        }
        // Flags are copied before loadTopicConfig runs.
        refreshNewFlags();
        loadTopicConfig(); // 读取话题配置信息
    }

    /**
     * Window flags are applied only from Lollipop on; swipe-back is disabled on every version.
     */
    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (themeData.themeGray == 1) {
                getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                Color.parseColor(themeData.themeColor);
            } else {
                getResources().getColor(R.color.theme_color);
            }
            applyStatusBarStyle();
        }
        setSwipeBackEnable(false);

        // Each dot is on when its count is positive and the entry was not tapped this session. For
        // example, askPlusReply 3 with askPlusClicked false turns on both ask dots, and after a
        // tap they stay off. collectNewData is not touched here.
        if(interactionEntity != null){
            askNewData = askPlusNewData = interactionEntity.getAskPlusReply() > 0 && !askPlusClicked;
            activityNewData = interactionEntity.getActivityReply() > 0 && !activityClicked;
            couponNewData = interactionEntity.getCouponReply() > 0 && !couponClicked;
            commentNewData = interactionEntity.getCommentReply() > 0 && !commentClicked;
            topicNewData = interactionEntity.getTopicPlusReply() > 0 && !topicClicked;
            tipoffNewData = interactionEntity.getTipoffReply() > 0 && !tipoffClicked;
        }else {
            askNewData = askPlusNewData = activityNewData = commentNewData = couponNewData = topicNewData = tipoffNewData = false;

        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_interaction);
    }

    @Override
    protected void readArguments(Bundle extras) {
        // A missing interaction extra leaves the entity null, which turns every dot off.
        interactionEntity = (AccountBaseInfo.InteractionEntity)extras.getSerializable("interaction");
    }

    /**
     * The server reset is fire-and-forget: only success is logged and failures are ignored, so the
     * local flags are the only guard against the dot reappearing during this screen's life.
     */
    private void clearNewData(String key) {
        String removeReplyUrl = buildRemoveStatusUrl(key);
        if (!StringUtils.isEmpty(removeReplyUrl) && StringUtils.isValidUrl(removeReplyUrl)) {
            RequestManager.getInstance().postRequest(removeReplyUrl, new ResponseCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String response) {
                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-clearNewData-" + response);
                }

                @Override
                public void onFail(String error) {
                }
            });
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_interaction;
    }

    @Override
    protected boolean isSwipeBackSupported() {
        return false;
    }

    @Override
    protected boolean isStatusBarTinted() {
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Casts the application context at construction, so ReaderApplication.applicationContext must
     * already be set and must be a ThemeData.
     */
    public MyInteractionActivity() {
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * Non-static inner adapter that reads the activity's visibleItems and theme directly; click
     * handling is supplied through setOnItemClickListener.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        private OnItemClickListener listener = null;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.listener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return visibleItems == null ? 0 : visibleItems.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false lets the RecyclerView attach the cell itself while the parent's layout
            // params still apply.
            View view = LayoutInflater.from(context).inflate(R.layout.activity_my_interaction_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            DrawerMenuItem item = visibleItems.get(position);
            if (item != null) {
                int iconRes = item.getIconRes();
                // 0 is the TypedArray's default for a missing id, so those cells keep the layout's
                // default image.
                if (iconRes > 0) {
                    // Saturation 0 turns the icon grayscale when the gray theme is active.
                    if (themeData.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                        holder.imgMyInteractionIcon.setColorFilter(colorMatrixColorFilter);
                    }
                    holder.imgMyInteractionIcon.setImageResource(iconRes);
                }

                Logger.info(activityName, activityName + "-onCreateViewHolder-is-show-new-data-" + item.getName() + "," + item.isShowNewData());
                // INVISIBLE rather than GONE keeps the dot's space, so names stay aligned across
                // cells.
                holder.viewNewData.setVisibility(item.isShowNewData() ? View.VISIBLE : View.INVISIBLE);

                // The topic list cell shows the configured title only when a topic-detail column
                // exists and the title is not empty.
                if (item.getName().equals(getResources().getString(R.string.interaction_my_topic_plus))
                        && hasTopicDetail && !StringUtils.isEmpty(topicTitle)) {
                    holder.tvMyInteractionName.setText(topicTitle);
                } else {
                    holder.tvMyInteractionName.setText(item.getName());
                }
            }
        }

        /**
         * Holds one cell's views and forwards taps to the adapter's listener.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.img_my_interaction_icon)
            ImageView imgMyInteractionIcon;
            @Bind(R.id.tv_my_interaction_name)
            TextView tvMyInteractionName;
            @Bind(R.id.view_new_data)
            View viewNewData;

            public MyViewHolder(View itemView) {
                super(itemView);
                // ButterKnife fills the annotated fields through the generated holder binder
                // before the click listener is set.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set. getAdapterPosition() is passed as the position
                // argument.
                if (listener != null) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        }
    }
}
