package com.quatevio.product.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseFragment2;
import com.quatevio.product.bean.Column;
import com.quatevio.product.common.ArticleListBuilder;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.model.NewsListLoader;
import com.quatevio.product.home.ui.adapter.NewsAdapter;
import com.quatevio.product.subscribe.adapter.SubAdapter;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.widget.ListViewOfNews;
import com.founder.newaircloudCommon.util.Logger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A news column's article list (getArticlesDy): the first topCount articles in the header
 * carousel, the rest as rows by articleType; pull to refresh, and the next page (from the last
 * fileID and the rows loaded so far) at the bottom.
 */
public class NewsListFragment extends BaseFragment2 implements BaseFragment2.RefreshListener {

    public NewsAdapter newsAdapter;
    /** The subscription list adapter of a subscription page; a news column has none. */
    public SubAdapter subAdapter;
    /** The rows shown, in order (the adapter holds this same list). */
    public ArrayList<HashMap<String, String>> recommendList = new ArrayList<>();

    public Column column;
    public Column subColumn;
    private boolean showSearchBar;
    private int fragmentIndex;
    private String clickFrom;
    private TextView errorView;
    /** Where the next page starts: the last article's fileID and the articles loaded so far. */
    private int lastFileID = 0;
    private int rowNumber = 0;
    private boolean loading = false;
    /** Counts first-page loads; a reply from before the latest one is dropped. */
    private int pageRequest = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        column = (Column) arguments.getSerializable("column");
        subColumn = (Column) arguments.getSerializable("childColumn");
        showSearchBar = arguments.getBoolean("searchbar", false);
        fragmentIndex = arguments.getInt("fragmentIndex", 0);
        clickFrom = arguments.getString("clickFrom");
        if (column == null) {
            column = new Column();
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        errorView = (TextView) rootView.findViewById(R.id.news_list_error);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        setListView((ListViewOfNews) rootView.findViewById(R.id.news_list_view), this);
    }

    @Override
    protected void initData() {
        loadPage(true);
    }

    /** Loads the first page again (pull to refresh, or the column chosen again). */
    public void refreshData() {
        loadPage(true);
    }

    @Override
    public void onMyRefresh() {
        loadPage(true);
    }

    @Override
    public void onMyGetBootom() {
        if (hasMore) {
            loadPage(false);
        } else if (listViewOfNews != null) {
            listViewOfNews.onLoadComplete();
        }
    }

    /** The column whose articles are listed: the chosen sub column of a local column, if any. */
    private int listColumnId() {
        return subColumn != null && subColumn.getColumnId() > 0 ? subColumn.getColumnId() : column.getColumnId();
    }

    private void loadPage(final boolean first) {
        if (loading && !first) {
            return;
        }
        loading = true;
        if (first) {
            pageRequest++;
        }
        final int request = pageRequest;
        final int fromFileID = first ? 0 : lastFileID;
        final int fromRow = first ? 0 : rowNumber;
        NewsListLoader.getInstance().loadNewsList(listColumnId(), fromFileID, fromRow, 0, first && isRefresh, first && !isRefresh, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (request != pageRequest) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                showPage(data, first);
            }

            @Override
            public void onFailure(String error) {
                if (request != pageRequest) {
                    return;
                }
                loading = false;
                if (!isAdded()) {
                    return;
                }
                Logger.debug("NewsListFragment", "loadNewsList failed " + error);
                finishLoading();
                errorView.setVisibility(recommendList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Puts one page's rows in the list: the first page replaces the rows, the next ones append. */
    private void showPage(String data, boolean first) {
        loading = false;
        HashMap<String, Object> parts = new HashMap<>();
        String articles = null;
        try {
            JSONObject json = new JSONObject(data);
            articles = json.optString("list", null);
            putPart(parts, "articles", articles);
            if (first) {
                putPart(parts, "adv", json.optString("adv", null));
                putPart(parts, "notice", json.optString("notice", null));
            }
        } catch (Exception e) {
            Logger.debug("NewsListFragment", "bad list reply " + e.getMessage());
            finishLoading();
            errorView.setVisibility(recommendList.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        ArrayList<HashMap<String, String>> pageArticles = ArticleListBuilder.parseArticles(parts, 0);
        ArrayList<HashMap<String, String>> rows = ArticleListBuilder.build(parts, first ? column.getTopCount() : 0);
        if (first) {
            recommendList.clear();
            rowNumber = 0;
            lastFileID = 0;
        }
        recommendList.addAll(rows);
        rowNumber += pageArticles.size();
        if (!pageArticles.isEmpty()) {
            String fileID = pageArticles.get(pageArticles.size() - 1).get("fileID");
            lastFileID = StringUtils.isNumeric(fileID) ? Integer.parseInt(fileID) : 0;
        }
        hasMore = !pageArticles.isEmpty();
        errorView.setVisibility(View.GONE);
        if (first || newsAdapter == null) {
            // A new adapter takes the carousel articles from the new first page.
            newsAdapter = new NewsAdapter(getActivity(), recommendList, column.getTopCount(), column);
            listViewOfNews.setAdapter(newsAdapter);
        } else {
            newsAdapter.setItems(recommendList);
            newsAdapter.notifyDataSetChanged();
        }
        finishLoading();
    }

    private static void putPart(HashMap<String, Object> parts, String key, String value) {
        if (!StringUtils.isEmpty(value) && !"null".equals(value)) {
            parts.put(key, value);
        }
    }

    private void finishLoading() {
        if (listViewOfNews != null) {
            listViewOfNews.onRefreshComplete();
            listViewOfNews.onLoadComplete();
        }
        isRefresh = false;
        isGetBootom = false;
    }
}
