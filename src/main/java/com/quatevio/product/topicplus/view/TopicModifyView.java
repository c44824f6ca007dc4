package com.quatevio.product.topicplus.view;

import com.quatevio.product.base.mvp.view.BaseView;

/**
 * Declares no methods beyond those inherited from BaseView.
 */
public interface TopicModifyView extends BaseView{
}
