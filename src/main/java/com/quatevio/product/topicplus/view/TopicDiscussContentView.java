package com.quatevio.product.topicplus.view;

import com.quatevio.product.topicPlus.bean.TopicDiscussContentResponse;

/**
 * Single callback that receives a discussion content response, without extending BaseView.
 */
public interface TopicDiscussContentView {

    void setTopicDiscussContent(TopicDiscussContentResponse topicDiscussData);

}
