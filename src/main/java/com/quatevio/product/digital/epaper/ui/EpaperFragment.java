package com.quatevio.product.digital.epaper.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseFragment2;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.ArticleListBuilder;
import com.quatevio.product.common.ColumnCache;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.model.NewsListLoader;
import com.quatevio.product.network.TemplateRepository;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.beans.ColumnsResponse;
import com.quatevio.product.widget.ListViewOfNews;
import com.founder.newaircloudCommon.util.Logger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The e-paper column (style 读报): its paper articles (articleType 99) from getArticlesDy, pull to
 * refresh and the next page at the bottom; a tap opens the article's paper page.
 */
public class EpaperFragment extends BaseFragment2 implements BaseFragment2.RefreshListener {

    /** The column style of the e-paper column, as the home tabs name it. */
    private static final String EPAPER_STYLE = "读报";

    private final ArrayList<HashMap<String, String>> articles = new ArrayList<>();
    private SimpleAdapter adapter;
    private TextView emptyView;
    /** Where the next page starts: the last row's fileID and the rows loaded so far. */
    private int lastFileID = 0;
    private int rowNumber = 0;
    private boolean loading = false;
    /** Counts the requests; only the reply to the latest one is kept. */
    private int requestSeq = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epaper;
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
        emptyView = (TextView) rootView.findViewById(R.id.epaper_list_empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(true);
            }
        });
        ListViewOfNews listView = (ListViewOfNews) rootView.findViewById(R.id.epaper_list_view);
        adapter = new SimpleAdapter(getActivity(), articles, android.R.layout.simple_list_item_2,
                new String[]{"title", "description"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof HashMap) {
                    NewsNavigator.openEpaperDetail(getActivity(), (HashMap<String, String>) item);
                }
            }
        });
        setListView(listView, this);
    }

    @Override
    protected void initData() {
        loadPage(true);
    }

    /** After a login or logout the list is loaded again for the new account. */
    public void refreshLoginState(boolean refresh) {
        if (refresh && isAdded()) {
            loadPage(true);
        }
    }

    /** Shown again (the home screen resumed on this tab): the first page is loaded again. */
    public void setUserVisible(boolean visible) {
        if (visible && isAdded() && emptyView != null) {
            loadPage(true);
        }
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

    /**
     * The id of the e-paper column: a home column, or a tab under one (its sub columns as the news
     * pager loaded and cached them); 0 when there is none.
     */
    private int epaperColumnId() {
        for (NewColumn column : ColumnCache.getInstance().columns) {
            if (EPAPER_STYLE.equals(column.columnStyle)) {
                return column.columnID;
            }
            ColumnsResponse tabs = ColumnsResponse.objectFromData(TemplateRepository.getInstance().cache.getAsString("cache_allColumns_" + column.columnID));
            if (tabs != null && tabs.columns != null) {
                for (NewColumn tab : tabs.columns) {
                    if (EPAPER_STYLE.equals(tab.columnStyle)) {
                        return tab.columnID;
                    }
                }
            }
        }
        return 0;
    }

    private void loadPage(final boolean first) {
        if (loading && !first) {
            return;
        }
        loading = true;
        final int seq = ++requestSeq;
        int fromFileID = first ? 0 : lastFileID;
        int fromRow = first ? 0 : rowNumber;
        NewsListLoader.getInstance().loadNewsList(epaperColumnId(), fromFileID, fromRow, 0, first && isRefresh, first && !isRefresh, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (seq == requestSeq && isAdded()) {
                    showPage(data, first);
                }
            }

            @Override
            public void onFailure(String error) {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                if (!isAdded()) {
                    return;
                }
                Logger.debug("EpaperFragment", "loadNewsList failed " + error);
                finishLoading();
                emptyView.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Keeps the paper articles of one page: the first page replaces the rows, the next ones append. */
    private void showPage(String data, boolean first) {
        loading = false;
        HashMap<String, Object> parts = new HashMap<>();
        try {
            String list = new JSONObject(data).optString("list", null);
            if (!StringUtils.isEmpty(list) && !"null".equals(list)) {
                parts.put("articles", list);
            }
        } catch (Exception e) {
            Logger.debug("EpaperFragment", "bad list reply " + e.getMessage());
        }
        ArrayList<HashMap<String, String>> page = ArticleListBuilder.parseArticles(parts, 0);
        if (first) {
            articles.clear();
            rowNumber = 0;
            lastFileID = 0;
        }
        for (HashMap<String, String> row : page) {
            if ("99".equals(row.get("articleType"))) {
                articles.add(row);
            }
        }
        rowNumber += page.size();
        if (!page.isEmpty()) {
            String fileID = page.get(page.size() - 1).get("fileID");
            lastFileID = StringUtils.isNumeric(fileID) ? Integer.parseInt(fileID) : 0;
        }
        hasMore = !page.isEmpty();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
        finishLoading();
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
