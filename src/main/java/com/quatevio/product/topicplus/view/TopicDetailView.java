package com.quatevio.product.topicplus.view;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.topicPlus.bean.TopicDetailDiscussListResponse;
import com.quatevio.product.topicPlus.bean.TopicDetailMainInfoResponse;

/**
 * Extends BaseView with two setters, one receiving a topic's main info response and one receiving
 * its discussion list response.
 */
public interface TopicDetailView extends BaseView{

    void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailMainInfo);

    void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailData);
}
