package com.quatevio.product.topicplus.view;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.topicPlus.bean.TopicListBean;

/**
 * TopicListPresenter calls showTopicListPage before showTopicList and passes null to showTopicList
 * to clear the list.
 */
public interface TopicListView extends BaseView{

    void showTopicList(TopicListBean topicListBean);

    void showTopicListPage(boolean hasNext, int lastId, TopicListBean topicListBean);
}
