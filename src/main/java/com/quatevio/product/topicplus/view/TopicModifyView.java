package com.quatevio.product.topicplus.view;

import com.quatevio.product.mvp.view.base.BaseView;

/**
 * Adds nothing to BaseView; used as TopicModifyDiscussPresenter's view type.
 */
public interface TopicModifyView extends BaseView{
}
