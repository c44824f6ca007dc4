/*
 * Shows one column's header and its article feed. initViews wires the follow button and an
 * infinite scroll, then load asks SubDetailPresenter for a page. getSubDetailViewK fills the
 * header from the reply's column object, appends the list's articles and builds SubDetailAdapter
 * on the first reply. The loading flag keeps one page request in flight at a time. toggleFollow
 * goes through SubFollowPresenter and updates the button and follower count locally when the
 * server reports success.
 */
package com.quatevio.product.subscribe.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.Column;
import com.quatevio.product.common.EventState;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.subscribe.adapter.SubDetailAdapter;
import com.quatevio.product.subscribe.bean.FolSubscribeBean;
import com.quatevio.product.subscribe.presenter.SubDetailPresenter;
import com.quatevio.product.subscribe.presenter.SubFollowPresenter;
import com.quatevio.product.subscribe.view.SubDetailView;
import com.quatevio.product.subscribe.view.SubscribeBaseView;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * One followed column's page (extras "cid", "logourl"): its logo, name, description and
 * followers, the follow button, and its articles (SubDetailPresenter, SubDetailAdapter), a page
 * at a time from the last article's fileID.
 */
public class SubDetailActivityK extends BaseActivity implements SubDetailView, SubscribeBaseView {

    protected String cid = "";
    protected String logoUrl = "";
    /**
     * Each article is stored as a map of its JSON fields turned to strings; the last one's fileID
     * is the cursor for the next page.
     */
    private final ArrayList<HashMap<String, String>> articles = new ArrayList<>();
    private SubDetailPresenter presenter;
    private SubDetailAdapter adapter;
    private RecyclerView recyclerView;
    private TextView followView;
    private boolean followed;
    /**
     * True from load until a reply arrives, so scrolling can't start a second request for the same
     * page.
     */
    private boolean loading;
    private boolean hasMore = true;
    private int pageNum = 0;
    /**
     * Follower count shown under the button. It is set from the reply's subscribeCount and moved
     * by one on each successful follow or unfollow.
     */
    private int followers;

    @Override
    protected void readIntentData(Bundle bundle) {
        if (bundle != null) {
            cid = bundle.getString("cid", "");
            logoUrl = bundle.getString("logourl", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_detail;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.sub_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        followView = (TextView) findViewById(R.id.sub_detail_follow_tv);
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });
        ImageView logo = (ImageView) findViewById(R.id.sub_detail_logo_iv);
        // The column id becomes the logo's transition name, the key a shared-element transition
        // matches views on.
        logo.setTransitionName(cid);
        // A logo URL passed in is shown at once; otherwise the reply's imgUrl is used later.
        if (!StringUtils.isEmpty(logoUrl)) {
            Glide.with(this).load(logoUrl).into(logo);
        }
        recyclerView = (RecyclerView) findViewById(R.id.sub_detail_rv);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Loads only while scrolling down, with no request in flight and pages left, once
                // the last article is visible. With 20 articles, index 19 on screen triggers the
                // next page.
                if (dy > 0 && !loading && hasMore && layoutManager.findLastVisibleItemPosition() >= articles.size() - 1) {
                    load();
                }
            }
        });
        presenter = new SubDetailPresenter(this);
        load();
    }

    /**
     * Returns the logged-in user's uid as text, or an empty string when there is no account.
     */
    protected String uid() {
        Account account = readApp.getAccountInfo();
        return account != null ? "" + account.getUid() : "";
    }

    private void load() {
        loading = true;
        // The first page sends "0" as the last fileID. Later pages send the fileID of the last
        // article held, along with the page number and the count already loaded.
        String lastFileID = articles.isEmpty() ? "0" : articles.get(articles.size() - 1).get("fileID");
        presenter.requestSubDetail(cid, uid(), "" + pageNum, lastFileID, "" + articles.size(), "1");
    }

    @Override
    public void getSubDetailViewK(String string) {
        // Cleared before parsing so that even an unparseable reply lets the next scroll retry.
        loading = false;
        JSONObject reply;
        try {
            reply = new JSONObject(string);
        } catch (Exception e) {
            showError(string);
            return;
        }
        JSONObject col = reply.optJSONObject("column");
        if (col != null) {
            ((TextView) findViewById(R.id.sub_detail_name_tv)).setText(col.optString("columnName"));
            ((TextView) findViewById(R.id.sub_detail_des_tv)).setText(col.optString("description"));
            followers = col.optInt("subscribeCount");
            // Each reply that carries a column overwrites the follow state and count, replacing
            // any local change made by toggleFollow.
            followed = col.optBoolean("isSubscribed");
            showFollow();
            if (StringUtils.isEmpty(logoUrl) && !StringUtils.isEmpty(col.optString("imgUrl"))) {
                logoUrl = col.optString("imgUrl");
                Glide.with(this).load(logoUrl).into((ImageView) findViewById(R.id.sub_detail_logo_iv));
            }
        }
        JSONArray list = reply.optJSONArray("list");
        int count = list == null ? 0 : list.length();
        for (int i = 0; i < count; i++) {
            JSONObject article = list.optJSONObject(i);
            HashMap<String, String> item = new HashMap<>();
            for (Iterator<String> keys = article.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // opt(key).toString() stores nested objects and arrays as their JSON text, and
                // numbers and booleans as their printed form.
                item.put(key, article.opt(key).toString());
            }
            articles.add(item);
        }
        // An empty page ends paging: a reply with 0 articles sets hasMore to false and the scroll
        // listener stops asking.
        hasMore = count > 0;
        pageNum++;
        // The adapter is built once, with the column details of the first reply. Without a column
        // object it gets id 0 and an empty name and keyword.
        if (adapter == null) {
            Column column = new Column();
            column.columnId = col != null ? col.optInt("columnID") : 0;
            column.columnName = col != null ? col.optString("columnName") : "";
            column.keyword = col != null ? col.optString("keyword") : "";
            adapter = new SubDetailAdapter(this, articles, 0, column, logoUrl);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        findViewById(R.id.sub_detail_empty_tv).setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.sub_detail_loading).setVisibility(View.GONE);
    }

    /**
     * The message is not shown; every error gives the same network-error toast.
     */
    @Override
    public void showError(String message) {
        ToastUtil.show(this, getString(R.string.network_error));
    }

    private void showFollow() {
        followView.setText(getString(followed ? R.string.sub_followed : R.string.sub_follow));
        followView.setSelected(followed);
        ((TextView) findViewById(R.id.sub_detail_count_tv)).setText(getString(R.string.sub_followers, followers));
    }

    /**
     * Follows or stops following this column; needs a login.
     */
    private void toggleFollow() {
        // Logged-out users are sent to the login screen and nothing is requested.
        if (!readApp.isLogins || readApp.getAccountInfo() == null) {
            startActivity(new android.content.Intent(this, NewLoginActivity.class));
            ToastUtil.show(this, getString(R.string.please_login));
            return;
        }
        final boolean follow = !followed;
        String clientId = PushManager.getInstance().getClientid(getApplicationContext());
        new SubFollowPresenter(this).followSubColumn(uid(), cid, follow ? "1" : "0", clientId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean ok = false;
                try {
                    FolSubscribeBean bean = FolSubscribeBean.objectFromData(result);
                    // Success means at least one cid entry succeeded; the top-level success flag
                    // is not read. A reply that fails to parse leaves ok false.
                    for (int i = 0; bean.getCids() != null && i < bean.getCids().size(); i++) {
                        ok |= bean.getCids().get(i).isSuccess();
                    }
                } catch (Exception e) {
                }
                if (ok) {
                    followed = follow;
                    // The count moves locally instead of reloading: 12 followers becomes 13 on
                    // follow and 11 on unfollow.
                    followers += follow ? 1 : -1;
                    showFollow();
                    // Posted sticky, so EventBus also hands it to subscribers that register after
                    // this moment.
                    EventBus.getDefault().postSticky(new EventState.CheckState(true));
                }
                ToastUtil.show(SubDetailActivityK.this, getString(ok ? (follow ? R.string.sub_dy_success : R.string.sub_cancel_success) : R.string.sub_dy_fail));
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.show(SubDetailActivityK.this, getString(R.string.sub_dy_fail));
            }
        });
    }
}
