package com.quatevio.product.topicplus.view;

import com.quatevio.product.mvp.view.base.BaseView;

/**
 * Adds nothing to BaseView and declares no methods of its own.
 */
public interface TopicCommentView extends BaseView{
}
