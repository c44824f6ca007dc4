/*
 * Lists the followed columns page by page. initViews builds the list and asks for the first page;
 * each reply appends its columns and advances pageNum. Reaching the list's bottom requests the
 * next page until a short page marks the end. Rows are built with SubColumnBean.toItem and shown
 * by SubscribeMoreAdapter.
 */
package com.quatevio.product.subscribe.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.subscribe.adapter.SubscribeMoreAdapter;
import com.quatevio.product.subscribe.bean.HomeSubscribeBean;
import com.quatevio.product.subscribe.presenter.SubscribePresenter;
import com.quatevio.product.subscribe.view.MySubscribeView;
import com.quatevio.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * My subscriptions: the columns the user follows under the subscriptions column (extra "cid"), a
 * page at a time; each can be unfollowed or opened. Loads through SubscribePresenter.loadMySubscribe,
 * the fuller of the two callers of subscribe/getMySubscribe (it also sends cid).
 */
public class MySubActivityK extends BaseActivity implements MySubscribeView {

    /**
     * Holds the rows the adapter reads. Replies only append to it, so earlier pages stay on
     * screen.
     */
    private final ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private SubscribePresenter presenter;
    private String cid = "";
    private SubscribeMoreAdapter adapter;
    private ListViewOfNews listView;
    /**
     * Index of the next page to ask for. It moves only after a reply that parses with success, so
     * a failed page is asked for again on the next bottom event.
     */
    private int pageNum = 0;
    private boolean hasMore = true;

    @Override
    protected void readIntentData(Bundle bundle) {
        if (bundle != null && bundle.getString("cid") != null) {
            cid = bundle.getString("cid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_more;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.sub_more_search_par_lay).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.sub_more_title_tv)).setText(R.string.sub_my_title);
        findViewById(R.id.sub_more_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListViewOfNews) findViewById(R.id.sub_more_lv);
        adapter = new SubscribeMoreAdapter(items, this, this);
        listView.setAdapter(adapter);
        listView.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                // Past the last page no request goes out; the list is only told that loading has
                // finished.
                if (hasMore) {
                    load();
                } else {
                    listView.finishLoading();
                }
            }
        });
        // Only the my-subscribe view slot is filled here; SubHomeMoreActivityK fills the first
        // slot with its recommended-columns view instead.
        presenter = new SubscribePresenter(null, this);
        load();
    }

    private void load() {
        Account account = readApp.getAccountInfo();
        // A logged-out user sends an empty uid.
        presenter.loadMySubscribe(account != null ? "" + account.getUid() : "", "" + pageNum, "0", cid);
    }

    @Override
    public void getMySubscribe(String string) {
        listView.finishLoading();
        HomeSubscribeBean bean = null;
        try {
            bean = HomeSubscribeBean.objectFromData(string);
        } catch (Exception e) {
        }
        // A reply of 10 columns keeps paging on, while one of 7 sets hasMore to false and ends it.
        // A reply that fails to parse or lacks success changes neither hasMore nor pageNum.
        if (bean != null && bean.isSuccess() && bean.getSublist() != null) {
            for (HomeSubscribeBean.SublistBean sub : bean.getSublist()) {
                HashMap<String, String> item = sub.getSubcolumn().toItem();
                // Every listed column is one the user follows, so the row is marked followed
                // whatever the column's isSubscribed says.
                item.put("state", "true");
                items.add(item);
            }
            // a short page is the last one
            hasMore = bean.getSublist().size() >= 10;
            pageNum++;
        }
        adapter.notifyDataSetChanged();
        // The empty notice follows the whole list, not this page: once any page has loaded, a
        // later failed or empty reply leaves it hidden.
        findViewById(R.id.layout_error).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.view_error_tv)).setText(R.string.sub_detail_no_data);
    }
}
