package com.quatevio.product.home.ui.service;

import android.os.Bundle;

import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.home.ui.political.HomePoliticalDetailActivity;

/**
 * A service column of style 新闻 without sub-columns: its article list. Extras "column" (NewColumn),
 * "thisAttID" and "columnName".
 */
public class HomeServiceNewsListActivity extends HomePoliticalDetailActivity {

    @Override
    protected void handleExtras(Bundle extras) {
        column = (NewColumn) extras.getSerializable("column");
    }
}
