/*
 * Loads a topic's header info and its paged discussions through TopicDiscussPresenter, which calls
 * back into the TopicDetailView methods here. readArguments pulls the topic id out of the column
 * keyword JSON. initView builds the list and, if an id was found, calls refresh; after that, the
 * scroll listener asks for further pages. pageNum, hasMorePages and loading are shared by the
 * scroll listener, refresh and the callbacks: together they number the pages and keep the scroll
 * listener from sending a second request while one is pending. priaseResult updates one row in
 * place.
 */
package com.quatevio.product.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseFragment2;
import com.quatevio.product.bean.Column;
import com.quatevio.product.common.LoadMoreCallback;
import com.quatevio.product.discuss.publish.TopicDiscussPresenter;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.topicPlus.adapter.TopicColumnDetailRvAdapter;
import com.quatevio.product.topicPlus.bean.TopicDetailDiscussListResponse;
import com.quatevio.product.topicPlus.bean.TopicDetailMainInfoResponse;
import com.quatevio.product.topicplus.view.TopicDetailView;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A "topic detail" column of the home screen: the discussions of the topic named by the column
 * keyword's topicDetailID, in a RecyclerView, ten a page as the list is scrolled to its end.
 */
public class TopicPlusColumnDetailRvFragment extends BaseFragment2 implements TopicDetailView, LoadMoreCallback {

    public Column column;
    private String topicId;
    /**
     * Number of the next page to request, starting at 0. It advances only when a page actually
     * arrives.
     */
    private int pageNum = 0;
    /**
     * Stays false until the first page comes back, so scrolling cannot request page 1 before page
     * 0 is in.
     */
    private boolean hasMorePages = false;
    /**
     * Set when a request goes out and cleared by either the data callback or the error callback.
     * While it is true, the scroll listener requests nothing.
     */
    private boolean loading = false;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private TopicDiscussPresenter presenter;
    private TopicColumnDetailRvAdapter adapter;
    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place and never
     * replaced.
     */
    private final ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();

    @Override
    protected void readArguments(Bundle arguments) {
        column = (Column) arguments.getSerializable("column");
        topicId = null;
        try {
            if (column != null && !StringUtils.isBlank(column.keyword)) {
                // A keyword of {"topicDetailID":42} gives "42". optString returns an empty string
                // when the key is absent, and the blank check in initView catches that.
                topicId = new JSONObject(column.keyword).optString("topicDetailID");
            }
        } catch (Exception e) {
            // Malformed JSON leaves no topic id, so initView shows the empty text instead of
            // sending a request.
            topicId = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_rv_fragment;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_topic_detail);
        emptyText = (TextView) rootView.findViewById(R.id.tv_topic_detail_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shares discussList, so notifyDataSetChanged is enough after editing that
        // list.
        adapter = new TopicColumnDetailRvAdapter(getActivity(), getActivity(), this, null, discussList,
                column != null ? column.getColumnName() : "");
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) returning false means the bottom is reached. The three
                // checks together send one request per page, even though onScrolled runs many
                // times during a scroll.
                if (hasMorePages && !loading && !view.canScrollVertically(1)) {
                    loading = true;
                    presenter.loadDiscussList(topicId, uid(), String.valueOf(pageNum));
                }
            }
        });
        rootView.findViewById(R.id.tv_topic_detail_rv_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing a discussion needs a login. Without one, the login screen opens and the
                // publish screen is not started.
                if (!app.isLogins) {
                    ToastUtil.show(getActivity(), getString(R.string.please_login));
                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getActivity(), TopicPublishActivityK.class);
                intent.putExtra("topicid", topicId);
                startActivity(intent);
            }
        });
        presenter = new TopicDiscussPresenter(this);
        // Without a topic id no request is made, and the empty text is shown at once.
        if (StringUtils.isBlank(topicId)) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            refresh();
        }
    }

    private String uid() {
        // Returns an empty string for a guest, so requests still go out without a user id.
        return getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "";
    }

    private void refresh() {
        // Resets to page 0 so the next list callback replaces the rows instead of adding to them.
        pageNum = 0;
        loading = true;
        presenter.loadTopicInfo(topicId, uid(), String.valueOf(pageNum));
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailMainInfo) {
        adapter.setMainInfo(topicDetailMainInfo);
    }

    /**
     * Page 0 replaces the rows, later pages add to them; a page under ten rows is the last.
     */
    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse response) {
        loading = false;
        java.util.List<TopicDetailDiscussListResponse.ListEntity> list = response == null ? null : response.getList();
        if (pageNum == 0) {
            discussList.clear();
        }
        if (list != null) {
            discussList.addAll(list);
            // For example, page 0 with ten rows moves pageNum to 1 and sets hasMorePages to true;
            // a following page of seven rows sets hasMorePages to false.
            pageNum++;
        }
        // Ten is the page size. Exactly ten rows counts as "maybe more", so a last page of exactly
        // ten rows leads to one more request that returns fewer.
        hasMorePages = list != null && list.size() >= 10;
        adapter.notifyDataSetChanged();
        // The empty text follows the whole list, not the last page, so an empty later page leaves
        // the earlier rows on screen.
        emptyText.setVisibility(discussList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void priaseResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // For example, {"discussID":7,"praiseCount":3} sets the count of the first row with id
            // 7 to 3. Any parse error leaves every row unchanged.
            int discussId = object.getInt("discussID");
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (entity.getDiscussID() == discussId) {
                    entity.setPraiseCount(object.getInt("praiseCount"));
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // the count shown stays as it is
        }
    }

    @Override
    public void showError(String message) {
        // Clearing loading lets the next scroll to the bottom retry the same page, because pageNum
        // was not advanced.
        loading = false;
        emptyText.setVisibility(discussList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Done when the views go away, because every callback here writes to the list, the
            // adapter or emptyText.
            presenter.cancelRequests();
        }
    }

    @Override
    protected void onStartVisible() {
    }

    @Override
    protected void onStopVisible() {
    }
}
