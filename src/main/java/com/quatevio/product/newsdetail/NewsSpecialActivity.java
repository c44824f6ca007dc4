/*
 * Shows a special topic as a list: a header row that cannot be selected, holding the title and an
 * optional abstract, then one adapter row per section. initData asks SpecialPresenter for the
 * sub-columns of linkID, and the presenter calls getSpecialData with a map of JSON strings. That
 * method parses the map into the sections list the adapter was built with, refills the list in
 * place and notifies the adapter. An error and an empty result both show the empty text, and
 * onDestroy cancels the presenter.
 */
package com.quatevio.product.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.newsdetail.adapter.NewsSpecialAdapter;
import com.quatevio.product.newsdetail.bean.NewsSpecialDataResponse;
import com.quatevio.product.newsdetail.presenter.SpecialPresenter;
import com.quatevio.product.newsdetail.view.SpecialView;
import com.quatevio.product.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专题: a special topic's sections (getSubColumns of the topic column linkID), each with its
 * articles.
 */
public class NewsSpecialActivity extends BaseActivity implements SpecialView {
    private String specialTitle;
    private String abstractText;
    private String linkID;
    private String fileID;
    private int columnId;

    private SpecialPresenter presenter;
    /**
     * This final list is handed to the adapter and refilled in place, never replaced.
     */
    private final ArrayList<NewsSpecialDataResponse> sections = new ArrayList<>();
    private NewsSpecialAdapter adapter;
    private ListView listView;
    private TextView titleView;
    private TextView abstractView;
    private TextView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_special;
    }

    @Override
    protected String getTitleText() {
        // May be null when the "specialTitle" extra is absent; getSpecialData then fills the
        // header title from the server.
        return specialTitle;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            specialTitle = bundle.getString("specialTitle");
            abstractText = bundle.getString("abstract");
            linkID = bundle.getString("linkID");
            fileID = bundle.getString("fileID");
            columnId = bundle.getInt("column_id");
        }
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.news_special_list);
        emptyView = (TextView) findViewById(R.id.news_special_empty);
        // The header is inflated with listView as parent for its layout params but not attached
        // (false); addHeaderView adds it.
        View header = getLayoutInflater().inflate(R.layout.news_special_header, listView, false);
        titleView = (TextView) header.findViewById(R.id.news_special_title);
        abstractView = (TextView) header.findViewById(R.id.news_special_abstract);
        titleView.setText(specialTitle);
        abstractView.setText(abstractText);
        // An empty abstract is removed from the layout (GONE).
        abstractView.setVisibility(StringUtils.isEmpty(abstractText) ? View.GONE : View.VISIBLE);
        // Null data and false for isSelectable keep the header from acting as a list item.
        listView.addHeaderView(header, null, false);
        adapter = new NewsSpecialAdapter(this, this, sections);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new SpecialPresenter(this);
        presenter.loadSpecial(false, presenter.buildSubColumnsUrl(linkID));
    }

    @Override
    public void getSpecialData(HashMap<String, String> map) {
        // Parsed from the "parentColumn" JSON; when the parse gives null, both the read-count
        // setting and the title fallback are skipped.
        NewsSpecialDataResponse.ColumnEntity parent = NewsSpecialDataResponse.ColumnEntity.objectFromData(map.get("parentColumn"));
        if (parent != null) {
            // For example, showColRead "1" passes true, and any other value or an absent one
            // passes false.
            adapter.setHideReadCountFromServer("1".equals(parent.showColRead));
            // The server's column name fills the title only when the extra gave none.
            if (StringUtils.isEmpty(specialTitle)) {
                specialTitle = parent.getColumnName();
                titleView.setText(specialTitle);
            }
        }
        ArrayList<NewsSpecialDataResponse> list = null;
        String data = map.get("columnDataList");
        if (data != null) {
            try {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // NewsSpecialDataResponse elements rather than maps.
                list = new Gson().fromJson(data, new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
                }.getType());
            } catch (Exception e) {
                // Malformed JSON is handled as no sections.
                list = null;
            }
        }
        // Clearing first makes a repeated callback replace the sections instead of adding to them.
        sections.clear();
        if (list != null) {
            sections.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // For example, zero parsed sections show the empty text, and one or more hide it.
        emptyView.setVisibility(sections.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String message) {
        // The message is ignored, and any sections already loaded stay in the list under the empty
        // text.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.cancel();
        }
        super.onDestroy();
    }
}
