/*
 * View contract with a single callback that receives the subscription detail result as a string.
 */
package com.quatevio.product.subscribe.view;

import com.quatevio.product.base.mvp.view.BaseView;

public interface SubDetailView extends BaseView {
    //获取当前订阅详情栏目列表结果
    void getSubDetailViewK(String string);
}
