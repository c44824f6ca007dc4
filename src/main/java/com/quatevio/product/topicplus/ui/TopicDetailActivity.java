/*
 * Turns the topic id and title from the launching intent into a Column whose keyword is a small
 * JSON object. It then hands that Column to a TopicPlusColumnDetailFragment placed in R.id.topic.
 * initData reads the two fields that readIntentData filled.
 */
package com.quatevio.product.topicPlus.ui;

import android.os.Bundle;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.Column;

/**
 * One topic opened from a push message: extras "news_id" (the topic id) and "news_title". Hosts
 * TopicPlusColumnDetailFragment, which reads the topic id from the column keyword.
 */
public class TopicDetailActivity extends BaseActivity {

    private int topicId;
    private String title;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void readIntentData(Bundle data) {
        // A missing "news_id" reads as 0, so the keyword becomes {"topicDetailID":0} rather than
        // leaving the key out.
        topicId = data.getInt("news_id");
        title = data.getString("news_title", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void initData() {
        Column column = new Column();
        column.setColumnName(title);
        // Built by hand: topic id 42 gives {"topicDetailID":42}. The id is an int, so it needs no
        // quoting or escaping.
        column.keyword = "{\"topicDetailID\":" + topicId + "}";
        TopicPlusColumnDetailFragment fragment = new TopicPlusColumnDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("column", column);
        args.putString("topicID", String.valueOf(topicId));
        fragment.setArguments(args);
        // replace puts this fragment in place of anything already in R.id.topic. commit is
        // scheduled, so the fragment is attached on a later pass, not by the time initData
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.topic, fragment).commit();
    }
}
