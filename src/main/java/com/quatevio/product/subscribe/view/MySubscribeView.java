/*
 * View callback that SubscribePresenter feeds with the my-subscription body or error text.
 */
package com.quatevio.product.subscribe.view;

import com.quatevio.product.base.mvp.view.BaseView;

public interface MySubscribeView extends BaseView {
    //获取我的订阅列表result
    void getMySubscribe(String string);
}
