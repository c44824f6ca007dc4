/*
 * Loads the recommended columns once, when the screen is built, and lists them with
 * SubscribeMoreAdapter, reusing the more-columns layout with its search bar hidden. Each reply
 * replaces the list. The presenter's requests are cancelled when the activity is destroyed.
 */
package com.quatevio.product.subscribe.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.subscribe.adapter.SubscribeMoreAdapter;
import com.quatevio.product.subscribe.bean.RecSubscribeBean;
import com.quatevio.product.subscribe.presenter.SubscribePresenter;
import com.quatevio.product.subscribe.view.RecSubColumnsView;
import com.quatevio.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All the recommended columns of the column in the extra "cid" (the "more" of a home list's
 * recommended strip), each with its follow button.
 */
public class SubHomeMoreActivityK extends BaseActivity implements RecSubColumnsView {

    private String cid = "";
    private final ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private SubscribeMoreAdapter adapter;
    private SubscribePresenter presenter;

    @Override
    protected void readIntentData(Bundle bundle) {
        // Using get rather than getString accepts a cid put in as any type, such as a number,
        // which is then turned to text.
        if (bundle != null && bundle.get("cid") != null) {
            cid = "" + bundle.get("cid");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_more;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.sub_more_search_par_lay).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.sub_more_title_tv)).setText(R.string.sub_more_title);
        findViewById(R.id.sub_more_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new SubscribeMoreAdapter(items, this, this);
        ((ListViewOfNews) findViewById(R.id.sub_more_lv)).setAdapter(adapter);
        Account account = readApp.getAccountInfo();
        // Only the recommended-columns view slot is filled here.
        presenter = new SubscribePresenter(this, null);
        // An empty uid is sent when no one is logged in.
        presenter.loadRecSubColumns(cid, account != null ? "" + account.getUid() : "");
    }

    @Override
    public void getRecSubColumns(String string) {
        RecSubscribeBean bean = null;
        try {
            bean = RecSubscribeBean.objectFromData(string);
        } catch (Exception e) {
        }
        // Cleared first so the reply replaces the list. A reply that fails to parse leaves it
        // empty and shows the no-recommendation notice.
        items.clear();
        if (bean != null && bean.getRecSubCols() != null) {
            for (RecSubscribeBean.RecSubColsBean col : bean.getRecSubCols()) {
                // Rows keep each column's own isSubscribed as their state.
                items.add(col.toItem());
            }
        }
        adapter.notifyDataSetChanged();
        findViewById(R.id.layout_error).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.view_error_tv)).setText(R.string.sub_rec_no_data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to cancel the requests it started, since the screen they would update
        // is gone.
        presenter.cancelRequests();
    }
}
