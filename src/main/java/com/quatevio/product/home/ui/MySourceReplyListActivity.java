/*
 * Shows the current user's tip-offs in a ListView. initData builds an ArrayAdapter over the
 * replies field and asks ReplyListPresenter for the list, and showReplyList copies the result into
 * that same list and refreshes the view. Each row shows the tip-off, its time and either the reply
 * or a no-reply text; an empty result or an error shows the empty-state text.
 */
package com.quatevio.product.home.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.callback.ReplyListView;
import com.quatevio.product.column.presenter.ReplyListPresenter;
import com.quatevio.product.home.model.MySourceReplyListResponse;
import com.quatevio.product.memberCenter.beans.Account;

import java.util.ArrayList;

/**
 * My tip-offs and the newsroom's replies (getMyTipOffsDy through ReplyListPresenter). Extra
 * "columnName" is the title.
 */
public class MySourceReplyListActivity extends BaseActivity implements ReplyListView {

    private String columnName;
    /**
     * The adapter works on this list object itself, so it is cleared and refilled in place rather
     * than replaced.
     */
    private final ArrayList<MySourceReplyListResponse> replies = new ArrayList<>();
    private ArrayAdapter<MySourceReplyListResponse> adapter;
    private TextView emptyView;
    private ReplyListPresenter presenter;

    @Override
    protected void handleExtras(Bundle extras) {
        columnName = extras.getString("columnName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_source_reply_list;
    }

    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    protected void initData() {
        if (columnName != null) {
            setTitle(columnName);
        }
        ListView listView = (ListView) findViewById(R.id.lv_my_tipoffs);
        emptyView = (TextView) findViewById(R.id.tv_my_tipoffs_empty);
        adapter = new ArrayAdapter<MySourceReplyListResponse>(this, R.layout.item_my_tipoff, R.id.tv_tipoff_content, replies) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses item_my_tipoff and writes the item's toString
                // into tv_tipoff_content, which the next lines overwrite with the content.
                View row = super.getView(position, convertView, parent);
                MySourceReplyListResponse item = getItem(position);
                ((TextView) row.findViewById(R.id.tv_tipoff_content)).setText(item.getContent());
                ((TextView) row.findViewById(R.id.tv_tipoff_time)).setText(item.getCreateTime());
                // A null or empty reply counts as no reply; otherwise the reply text is formatted
                // into the tipoff_reply string.
                boolean replied = item.getReplyContent() != null && item.getReplyContent().length() > 0;
                ((TextView) row.findViewById(R.id.tv_tipoff_reply)).setText(replied
                        ? getString(R.string.tipoff_reply, item.getReplyContent()) : getString(R.string.tipoff_no_reply));
                return row;
            }
        };
        listView.setAdapter(adapter);
        Account account = getAccountInfo();
        presenter = new ReplyListPresenter(this, this);
        // Without an account, the uid sent is "0".
        presenter.loadReplyList(account == null ? "0" : String.valueOf(account.getUid()), 0, 0);
    }

    @Override
    public void showReplyList(ArrayList<MySourceReplyListResponse> list) {
        replies.clear();
        if (list != null) {
            replies.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // Shown only when no items came back, which includes a null list.
        emptyView.setVisibility(replies.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
        // Rows from an earlier successful load are left in place; only the empty text is made
        // visible.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Cancelled before super.onDestroy so a late reply does not update a destroyed list.
            presenter.cancelRequest();
        }
        super.onDestroy();
    }
}
