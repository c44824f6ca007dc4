/*
 * Shows a column's sub-columns as tabs above the inherited article list. initData sets up the list
 * without loading anything and then asks ColumnFetchPresenter for the sub-columns. showColumns
 * adds a tab for each sub-column whose isHide is 0 and selects the first one. Selecting a tab
 * makes that sub-column the current column and loads its articles, so opening an article then uses
 * the sub-column's id.
 */
package com.quatevio.product.home.ui.service;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.quatevio.product.R;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.callback.ColumnsView;
import com.quatevio.product.column.presenter.ColumnFetchPresenter;
import com.quatevio.product.home.ui.political.HomePoliticalDetailActivity;
import com.quatevio.product.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

/**
 * A service column with sub-columns: one tab per visible sub-column (getColumnsDy), the chosen
 * tab's article list below. Extras "column" (NewColumn), "thisAttID" and "columnName".
 */
public class HomeServiceViewPagerNewsListActivity extends HomePoliticalDetailActivity implements ColumnsView {

    /**
     * Index i matches tab i, because tabs are added only together with entries here and both are
     * cleared together.
     */
    private final ArrayList<NewColumn> subColumns = new ArrayList<>();
    private TabLayout tabs;
    private ColumnFetchPresenter presenter;

    @Override
    protected void handleExtras(Bundle extras) {
        column = (NewColumn) extras.getSerializable("column");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_viewpager_newslist_activity;
    }

    @Override
    protected void initData() {
        tabs = (TabLayout) findViewById(R.id.tab_service_sub_columns);
        NewColumn parent = column;
        // Clearing column for the super call keeps the parent's own articles from loading. It is
        // restored right after so the presenter gets the parent's id.
        column = null;
        super.initData();
        column = parent;
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                column = subColumns.get(tab.getPosition());
                loadArticles(column.columnID);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (parent != null) {
            presenter = new ColumnFetchPresenter(this);
            presenter.fetchColumns(parent.columnID);
        }
    }

    @Override
    public void showColumns(ColumnsResponse response) {
        subColumns.clear();
        tabs.removeAllTabs();
        if (response.columns == null) {
            return;
        }
        for (NewColumn sub : response.columns) {
            if (sub.isHide == 0) {
                subColumns.add(sub);
                // Tabs are added unselected, so no load runs until the first tab is selected
                // below.
                tabs.addTab(tabs.newTab().setText(sub.columnName), false);
            }
        }
        if (!subColumns.isEmpty()) {
            tabs.getTabAt(0).select();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.cancel();
        }
        super.onDestroy();
    }
}
