/*
 * Hosts the topic column detail screen. It reads the NewColumn passed in the intent extras, titles
 * the activity with that column's name and places a TopicPlusColumnDetailFragment in the
 * R.id.topic container. The fragment receives the column converted by ExchangeColumnBean, together
 * with the column's ID as its "topicID".
 */
package com.quatevio.product.topicPlus.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.ExchangeColumnBean;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.util.StringUtils;

import org.json.JSONObject;

/**
 * 专题-专题详情
 */

public class TopicPlusColumnDetailActivity extends BaseActivity {

    private TopicPlusColumnDetailFragment detailFragment;
    private NewColumn column;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void readIntentData(Bundle data) {
        // column must be present, because getTitleText and initData dereference it without a null
        // check.
        column = (NewColumn) data.getSerializable("column");
        String topicID = data.getString("topicID", "0");
        // Malformed keyword JSON throws inside the try and is silently ignored, leaving column
        // unchanged.
        try {
            if (column != null) {
                String keywordStr = column.keyword;
                if (!StringUtils.isEmpty(keywordStr)) {
                    JSONObject keywordJson = new JSONObject(keywordStr);
                    String topicDetailID = keywordJson.optString("topicDetailID");
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    /**
     * 返回标题
     */
    @Override
    protected String getTitleText() {
        // Reads column directly, so it relies on readIntentData having already stored a non-null
        // column.
        return column.columnName;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle fragmentBundle = new Bundle();
        detailFragment = new TopicPlusColumnDetailFragment();
        // The fragment receives a converted copy built by ExchangeColumnBean rather than the
        // NewColumn read from the extras.
        fragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
        // The fragment's "topicID" comes from column.columnID, not from the topicID extra, and is
        // turned into a string by concatenating it with "".
        fragmentBundle.putString("topicID", column.columnID + "");
        detailFragment.setArguments(fragmentBundle);
        // replace removes any fragment already in the R.id.topic container. commit schedules the
        // transaction to run later rather than running it immediately.
        fragmentTransaction.replace(R.id.topic, detailFragment);
        fragmentTransaction.commit();
    }
}
