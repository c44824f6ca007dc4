/*
 * View contract with a single callback that receives the subscription columns as a string.
 */
package com.quatevio.product.subscribe.view;

import com.quatevio.product.base.mvp.view.BaseView;

public interface SubColumnsView extends BaseView {
    //获取订阅栏目结果
    void getSubColumnsView(String string);

}
