/*
 * Declares no methods beyond those inherited from BaseView.
 */
package com.quatevio.product.topicplus.view;

import com.quatevio.product.base.mvp.view.BaseView;

public interface TopicCommentView extends BaseView{
}
