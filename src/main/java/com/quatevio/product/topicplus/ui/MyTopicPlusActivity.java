package com.quatevio.product.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.common.LoadMoreCallback;
import com.quatevio.product.discuss.publish.MyDiscussFollowPresenter;
import com.quatevio.product.discuss.publish.TopicFollowPresenter;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.topicPlus.adapter.DetailTopicRVListAdapter;
import com.quatevio.product.topicPlus.adapter.TopicColumnListAdapter;
import com.quatevio.product.topicPlus.bean.TopicDetailDiscussListResponse;
import com.quatevio.product.topicPlus.bean.TopicListBean;
import com.quatevio.product.topicplus.view.TopicDiscussListView;
import com.quatevio.product.topicplus.view.TopicFollowResultView;
import com.quatevio.product.topicplus.view.TopicFollowView;
import com.founder.newaircloudCommon.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * My topics (from My interactions): the discussions I wrote, a tap opening one to edit it, and the
 * topics I follow, which I can stop following. Extras: "columnName", "myTopicTitle".
 */
public class MyTopicPlusActivity extends BaseActivity implements TopicDiscussListView, TopicFollowView,
        TopicFollowResultView, LoadMoreCallback, TopicColumnListAdapter.OnFollowListener {

    private String title;
    private RecyclerView discussRecycler;
    private ListView followList;
    private TextView emptyText;
    private TextView discussTab;
    private TextView followTab;
    private final ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private final ArrayList<TopicListBean.ListBean> followTopics = new ArrayList<>();
    /**
     * followData holds followTopics under "topiclist", so the follow adapter reads this very list;
     * it has no "topicconfig", so rows use the default follow word.
     */
    private final HashMap<String, Object> followData = new HashMap<>();
    private DetailTopicRVListAdapter discussAdapter;
    private TopicColumnListAdapter followAdapter;
    private MyDiscussFollowPresenter presenter;
    private TopicFollowPresenter followPresenter;
    /**
     * Which tab is shown; updateEmpty reads it to decide which list's emptiness counts.
     */
    private boolean showingFollows = false;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void readIntentData(Bundle data) {
        // myTopicTitle comes first, then columnName; with no extras the title stays null and
        // getTitleText falls back to the my-discuss string.
        title = data == null ? null : data.getString("myTopicTitle", data.getString("columnName"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_plus;
    }

    @Override
    protected String getTitleText() {
        return title != null ? title : getString(R.string.topic_my_discuss);
    }

    @Override
    protected void initViews() {
        discussRecycler = (RecyclerView) findViewById(R.id.rv_my_topic_discuss);
        followList = (ListView) findViewById(R.id.lv_my_topic_follow);
        emptyText = (TextView) findViewById(R.id.tv_my_topic_empty);
        discussTab = (TextView) findViewById(R.id.tv_my_topic_tab_discuss);
        followTab = (TextView) findViewById(R.id.tv_my_topic_tab_follow);
        discussRecycler.setLayoutManager(new LinearLayoutManager(this));
        discussAdapter = new DetailTopicRVListAdapter(this, this, this, discussList);
        discussAdapter.setOnItemClickListener(new DetailTopicRVListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                editDiscuss(discussList.get(position));
            }
        });
        discussRecycler.setAdapter(discussAdapter);
        followData.put("topiclist", followTopics);
        // The column id and name are empty, so opening a topic from here gives the detail screen
        // column id 0.
        followAdapter = new TopicColumnListAdapter(this, this, this, followData, "", "");
        followList.setAdapter(followAdapter);
        discussTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(false);
            }
        });
        followTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(true);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new MyDiscussFollowPresenter(this, this, this);
        followPresenter = new TopicFollowPresenter(this);
        // Starts on the discussion tab; it uses the views set up in initViews, so initViews has to
        // have run first.
        showTab(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Account account = readApp.getAccountInfo();
        // presenter is null until initData has run, and with no account nothing loads and both
        // lists stay as they are; otherwise both lists are fetched again on every resume,
        // including the return from the publish screen.
        if (account != null && presenter != null) {
            presenter.loadMyDiscussList(account.getUid() + "", "0");
            presenter.loadMyFollowList(account.getUid() + "", "0");
        }
    }

    private void showTab(boolean follows) {
        showingFollows = follows;
        discussTab.setSelected(!follows);
        followTab.setSelected(follows);
        discussRecycler.setVisibility(follows ? View.GONE : View.VISIBLE);
        followList.setVisibility(follows ? View.VISIBLE : View.GONE);
        updateEmpty();
    }

    private void updateEmpty() {
        // Only the shown tab's list matters: an empty follow list shows the empty text only while
        // the follow tab is up.
        boolean empty = showingFollows ? followTopics.isEmpty() : discussList.isEmpty();
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the publish screen on one of my discussions, to change its text and pictures.
     */
    private void editDiscuss(TopicDetailDiscussListResponse.ListEntity entity) {
        ArrayList<String> pics = new ArrayList<>();
        // A discussion with no pictures object or no pics list sends an empty list, not null.
        if (entity.getAttUrls() != null && entity.getAttUrls().getPics() != null) {
            for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic : entity.getAttUrls().getPics()) {
                pics.add(pic.getUrl());
            }
        }
        Intent intent = new Intent(this, TopicPublishActivityK.class);
        intent.putExtra("topicid", String.valueOf(entity.getTopicID()));
        intent.putExtra("discussID", String.valueOf(entity.getDiscussID()));
        intent.putExtra("content", entity.getContent());
        intent.putStringArrayListExtra("pics", pics);
        startActivity(intent);
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse discussData) {
        // Replaces the whole list; a null reply or list empties it and shows the empty text on
        // that tab.
        discussList.clear();
        if (discussData != null && discussData.getList() != null) {
            discussList.addAll(discussData.getList());
        }
        discussAdapter.notifyDataSetChanged();
        updateEmpty();
    }

    @Override
    public void getTopicFollow(TopicListBean topicListBean) {
        followTopics.clear();
        if (topicListBean != null && topicListBean.getList() != null) {
            followTopics.addAll(topicListBean.getList());
        }
        followAdapter.notifyDataSetChanged();
        updateEmpty();
    }

    @Override
    public void followTopic(int topicId, int type) {
        // The adapter has already sent logged-out users to login, and a null account here sends
        // nothing.
        Account account = readApp.getAccountInfo();
        if (account != null) {
            followPresenter.follow(account.getUid() + "", topicId + "", type);
        }
    }

    /**
     * A topic I stop following leaves the list; a failure leaves it and says so.
     */
    @Override
    public void followResult(String result, int type) {
        try {
            JSONObject object = new JSONObject(result);
            // A missing success or topicID key throws and lands in the catch, giving the failure
            // message, as success false does.
            if (object.getBoolean("success")) {
                int topicId = object.getInt("topicID");
                for (int i = 0; i < followTopics.size(); i++) {
                    if (followTopics.get(i).getTopicID() == topicId) {
                        followTopics.get(i).setIsFollow(type);
                        // optInt gives 0 when the reply has no interestCount.
                        followTopics.get(i).setInterestCount(object.optInt("interestCount"));
                        if (type == 0) {
                            // The break right after keeps the loop from visiting the shifted
                            // indexes; for example, a success reply for topicID 7 with type 0
                            // drops topic 7 from the list.
                            followTopics.remove(i);
                        }
                        break;
                    }
                }
                followAdapter.notifyDataSetChanged();
                updateEmpty();
                return;
            }
        } catch (Exception e) {
            // not a reply: reported below
        }
        // Reached on success false or any parse error, since success returns earlier.
        ToastUtil.show(this, getString(R.string.base_operator_fail));
    }

    @Override
    public void priaseResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // A reply without discussID or praiseCount throws, and an id not in the list matches
            // nothing; either way every count stays.
            int discussId = object.getInt("discussID");
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (entity.getDiscussID() == discussId) {
                    entity.setPraiseCount(object.getInt("praiseCount"));
                    break;
                }
            }
            discussAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // the count shown stays as it is
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that comes before initData has created the presenters.
        if (presenter != null) {
            presenter.cancelRequests();
        }
        if (followPresenter != null) {
            followPresenter.cancelRequest();
        }
    }
}
