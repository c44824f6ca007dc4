package com.quatevio.product.topicplus.view;

import com.quatevio.product.topicPlus.bean.TopicDetailDiscussListResponse;

/**
 * Single callback that is handed a discussion list response, without extending BaseView.
 */
public interface TopicDiscussListView {

    void getTopicDiscussList(TopicDetailDiscussListResponse discussData);
}
