/*
 * View callback that SubscribePresenter feeds with the recommended-columns body or error text.
 */
package com.quatevio.product.subscribe.view;

import com.quatevio.product.base.mvp.view.BaseView;

public interface RecSubColumnsView extends BaseView {
    //获取推荐栏目结果
    void getRecSubColumns(String string);
}
