/*
 * Receives follow entries from MyAskBarPresenter.loadFollows, or a stub list with size() 0 after a
 * failure.
 */
package com.quatevio.product.askbarplus.view;

import com.quatevio.product.askbarPlus.bean.MyAskBarFollowsBean;

import java.util.List;

public interface MyAskBarFollowsView {

    void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> followsBeanList);
}
