/*
 * View contract with a single callback that receives a search result as a string.
 */
package com.quatevio.product.subscribe.view;

import com.quatevio.product.base.mvp.view.BaseView;

public interface SearchSubColumnsView extends BaseView {
    //获取搜索订阅栏目结果
    void searchSubColumnsView(String string);
}
