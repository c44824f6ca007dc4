/*
 * View side of search: receives parsed result rows and whether another page is expected.
 */
package com.quatevio.product.search.view;

import java.util.ArrayList;
import java.util.HashMap;

import com.quatevio.product.base.mvp.view.BaseView;

public interface SearchView extends BaseView {
    /**
     * 加载数据 更新列表
     * @param list
     */
    void loadSearchData(ArrayList<HashMap<String, String>> list, boolean mHasMore);

}
