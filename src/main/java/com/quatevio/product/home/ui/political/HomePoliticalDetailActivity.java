/*
 * Shows a column's articles as a list of titles. handleExtras reads the column; initData wires up
 * the list and, when a column is present, calls loadArticles; a tap hands the chosen article's map
 * to NewsNavigator according to its articleType. The article maps and the titles are parallel
 * lists kept at the same indices, so the position of a tapped row picks its article. Subclasses
 * override handleExtras and may call loadArticles again with another column id, and each load
 * replaces both lists.
 */
package com.quatevio.product.home.ui.political;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.MapUtils;
import com.quatevio.product.common.NewsNavigator;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A political sub-column's articles (extra "political_column", a NewColumn): its article list from
 * getArticlesDy; a tap opens the article by its type.
 */
public class HomePoliticalDetailActivity extends BaseActivity {

    /**
     * Protected so subclasses can set it. It also supplies the title and the column id passed on
     * when an image or news article is opened.
     */
    protected NewColumn column;
    /**
     * Holds every JSON field of each article as text; index i matches titles index i.
     */
    private final ArrayList<HashMap<String, String>> articles = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    @Override
    protected void handleExtras(Bundle extras) {
        column = (NewColumn) extras.getSerializable("political_column");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_detail_activity;
    }

    @Override
    protected String getTitleText() {
        return column == null ? "" : column.columnName;
    }

    @Override
    protected void initData() {
        ListView listView = (ListView) findViewById(R.id.lv_political_detail);
        emptyView = (TextView) findViewById(R.id.tv_political_detail_empty);
        // The adapter is backed by titles itself, so refilling that list and calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openArticle(articles.get(position));
            }
        });
        if (column != null) {
            loadArticles(column.columnID);
        }
    }

    protected void loadArticles(int columnId) {
        RequestManager.getInstance().signedRequestWithIds(String.valueOf(columnId), 0, 0, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                articles.clear();
                titles.clear();
                try {
                    // A response without a "list" array leaves both lists empty. A parse error
                    // partway through keeps the articles read so far, and the empty view then
                    // follows the title count.
                    JSONArray list = new JSONObject(data).optJSONArray("list");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        HashMap<String, String> article = new HashMap<>();
                        Iterator<String> keys = item.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // Values of any JSON type become text, e.g. the number 4 becomes "4".
                            // This is why openArticle compares articleType with strings.
                            article.put(key, item.get(key).toString());
                        }
                        articles.add(article);
                        titles.add(article.get("title"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String error) {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void openArticle(HashMap<String, String> article) {
        String articleType = MapUtils.getString(article, "articleType");
        // Type "4" or "8" opens as a link, "1" as images and "2" as video or news. Any other type,
        // including a missing one, opens as news.
        if ("4".equals(articleType) || "8".equals(articleType)) {
            NewsNavigator.openLinkDetail(this, article, articleType);
        } else if ("1".equals(articleType)) {
            NewsNavigator.openImageView(this, article, column.columnID);
        } else if ("2".equals(articleType)) {
            NewsNavigator.openVideoOrNewsDetail(this, article);
        } else {
            NewsNavigator.openNewsDetail(this, article, column.columnID);
        }
    }
}
