/*
 * View contract for the home screen: loading indicators, page status, whether paging has ended
 * along with login state, a close-app prompt, and the column list. It also takes a first page of
 * news rows as string maps, with later pages passed to showMoreNews.
 */
package com.quatevio.product.callback;

import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.base.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface HomeView extends BaseView {
    @Override
    void showLoading();

    @Override
    void hideLoading();
    void showPageStatus(boolean bFirstTime, int from, int count, int Refresh);

    void setLoadState(boolean isLast, boolean isLogined);

    void showCloseApp();

    void showColumnList(ArrayList<NewColumn> columnList);

    void showNewsList(ArrayList<HashMap<String, String>> list);

    void showMoreNews(ArrayList<HashMap<String, String>> list);
}
