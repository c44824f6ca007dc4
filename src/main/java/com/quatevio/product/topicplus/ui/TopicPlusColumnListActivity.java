/*
 * Reads a NewColumn and a flag from the intent and titles the screen with the column name. It then
 * places a TopicPlusColumnListFragment in R.id.topic, passing the column after
 * ExchangeColumnBean.exchangeNewColumn converts it. The layout is the same one TopicDetailActivity
 * uses.
 */
package com.quatevio.product.topicPlus.ui;

import android.os.Bundle;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.ExchangeColumnBean;
import com.quatevio.product.bean.NewColumn;

/**
 * A topic column opened from the home grid: hosts TopicPlusColumnListFragment. Extras: "column"
 * (a NewColumn) and "isAddTopImage".
 */
public class TopicPlusColumnListActivity extends BaseActivity {

    private NewColumn column;
    private boolean addTopImage;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void readIntentData(Bundle data) {
        column = (NewColumn) data.getSerializable("column");
        // A missing flag reads as false.
        addTopImage = data.getBoolean("isAddTopImage");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected String getTitleText() {
        return column != null ? column.columnName : "";
    }

    @Override
    protected void initData() {
        TopicPlusColumnListFragment fragment = new TopicPlusColumnListFragment();
        Bundle args = new Bundle();
        // Without a column, the fragment gets no "column" argument at all rather than a null one.
        // The flag is passed either way.
        if (column != null) {
            args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        }
        args.putBoolean("isAddTopImage", addTopImage);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.topic, fragment).commit();
    }
}
