/*
 * Fills one two-line list from one of two sources. For collections, a query on CollectProvider is
 * copied into row maps. For comments, MyCommentPresenter delivers pages through the MyCommentView
 * callbacks. Both paths write into the same rows list, which backs the adapter, so every change to
 * it is followed by notifyDataSetChanged and an update of the empty text. The presenter callbacks
 * set the hasMore and loading flags, and these decide whether the scroll listener's loadMore sends
 * another page request. The presenter's request is cancelled in onDestroy.
 */
package com.quatevio.product.memberCenter.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.account.MyCommentPresenter;
import com.quatevio.product.account.view.MyCommentView;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.beans.MyComment;
import com.quatevio.product.provider.CollectColumns;
import com.quatevio.product.provider.CollectProvider;
import com.quatevio.product.videoPlayer.ui.VideoDetailsActivity;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's own lists, chosen by the extra mctype: 1 my comments (from the server, 20 a page,
 * the next page loaded at the list's end), 4 my collections (kept on the device; a row opens its item).
 */
public class MyMemberCenterActivity extends BaseActivity implements MyCommentView {

    /**
     * Defaults to 1 when the extra is absent. Any value other than 4 takes the comments path in
     * initData and gets the comment title.
     */
    private int mctype = 1;
    private ListView listView;
    private TextView tvEmpty;
    /**
     * Backing data of the SimpleAdapter. Each map gives "text" and "detail" to the two lines of
     * simple_list_item_2, and collection rows also carry the keys that openCollection reads.
     */
    private final List<HashMap<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private MyCommentPresenter presenter;
    /**
     * Set by the presenter through setHasMoreData; loadMore asks for nothing while it is false.
     */
    private boolean hasMore;
    /**
     * Set before each page request and cleared by hideLoading or showError; loadMore sends nothing
     * while it is true.
     */
    private boolean loading;

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            mctype = bundle.getInt("mctype", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_member_center;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(mctype == 4 ? R.string.my_collect_title : R.string.my_comment_title);
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.lv_member_center);
        tvEmpty = (TextView) findViewById(R.id.tv_member_center_empty);
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"text", "detail"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only collection rows carry the keys needed to open an item, so taps on comment
                // rows do nothing.
                if (mctype == 4) {
                    openCollection(rows.get(position));
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires once the last item is visible. For example, first 15 with 5 visible and a
                // total of 20 gives 20 >= 20. A total of 0 is skipped so an empty list asks for
                // nothing. onScroll is called many times, so the flags in loadMore decide whether
                // a request is sent.
                if (total > 0 && first + visible >= total) {
                    loadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (mctype == 4) {
            showCollections();
            return;
        }
        Account account = getAccountInfo();
        // A missing account gives an empty uid string rather than null.
        presenter = new MyCommentPresenter(this, readApp, this, account == null ? "" : "" + account.getUid());
        // Set before the first page so scrolling during that request cannot start loadMore.
        loading = true;
        presenter.refreshPage(0);
    }

    /** The next page of comments, when the last one was full. */
    public void loadMore() {
        if (presenter != null && hasMore && !loading) {
            loading = true;
            // The offset is the number of rows shown so far, for example 20 after one full page.
            presenter.loadMore(rows.size());
        }
    }

    private void showCollections() {
        // The list is rebuilt from scratch on each call, so calling again does not duplicate rows.
        rows.clear();
        Cursor cursor = getContentResolver().query(CollectProvider.CONTENT_URI, CollectColumns.PROJECTION, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is not in
                // the result.
                row.put("text", cursor.getString(cursor.getColumnIndexOrThrow("COLLECT_TITLE")));
                row.put("detail", "");
                // The keys below repeat stored columns under the names that the NewsNavigator
                // calls read. "detail" stays empty, so the second line is blank.
                row.put("title", row.get("text"));
                row.put("fileID", cursor.getString(cursor.getColumnIndexOrThrow("COLLECT_NEWSID")));
                row.put("articleType", cursor.getString(cursor.getColumnIndexOrThrow("COLLECT_DATATYPE")));
                row.put("contentUrl", cursor.getString(cursor.getColumnIndexOrThrow("COLLECT_URL")));
                row.put("columnID", cursor.getString(cursor.getColumnIndexOrThrow("columnId")));
                row.put("pic1", cursor.getString(cursor.getColumnIndexOrThrow("COLLECT_ICON")));
                rows.add(row);
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A favourite opens as a list opens its type; the video page keeps its own type 71. */
    private void openCollection(HashMap<String, String> item) {
        String type = MapUtils.getString(item, "articleType");
        int columnId = MapUtils.getInt(item, "columnID");
        // Every value in the row is a string, so types are compared as strings. A type not listed
        // here matches no branch, and the tap does nothing.
        if ("0".equals(type) || "7".equals(type)) {
            NewsNavigator.openNewsDetail(this, item, columnId);
        } else if ("2".equals(type) || VideoDetailsActivity.CommonVideoType.equals(type)) {
            NewsNavigator.openVideoOrNewsDetail(this, item);
        } else if ("1".equals(type)) {
            NewsNavigator.openImageView(this, item, columnId);
        } else if ("3".equals(type)) {
            NewsNavigator.openSpecialPage(this, item);
        } else if ("4".equals(type) || "8".equals(type)) {
            NewsNavigator.openLinkDetail(this, item, type);
        } else if ("6".equals(type)) {
            NewsNavigator.openLivingDetail(this, item);
        } else if ("99".equals(type)) {
            NewsNavigator.openEpaperDetail(this, item);
        }
    }

    /**
     * Adds one row per comment: the content on the first line, and the article title and creation
     * time on the second, leaving out a missing part. For example, title "A" with a null time
     * gives "A  ". A null list still refreshes the adapter and the empty text.
     */
    private void addComments(ArrayList<MyComment.ListEntity> list) {
        if (list != null) {
            for (MyComment.ListEntity c : list) {
                HashMap<String, String> row = new HashMap<>();
                row.put("text", c.content);
                row.put("detail", (c.articleTitle == null ? "" : c.articleTitle + "  ") + (c.createTime == null ? "" : c.createTime));
                rows.add(row);
            }
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateLoadState(boolean refreshing, boolean loadingMore) {
        loading = true;
    }

    @Override
    public void setHasMoreData(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public void showCommentList(ArrayList<MyComment.ListEntity> list) {
        // A refresh replaces the rows, while appendCommentList keeps them and adds to the end.
        rows.clear();
        addComments(list);
    }

    @Override
    public void appendCommentList(ArrayList<MyComment.ListEntity> list) {
        addComments(list);
    }

    @Override
    public void hideLoading() {
        loading = false;
    }

    @Override
    public void showError(String message) {
        loading = false;
        ToastUtil.show(getApplicationContext(), message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null on the collections path, so there is nothing to cancel there.
        if (presenter != null) {
            presenter.cancelRequest();
        }
    }
}
