/*
 * View contract for a service column page that receives news rows as string maps, a next-page flag
 * with a state code, and a column.
 */
package com.quatevio.product.callback;

import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.base.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface ServiceColumnsView extends BaseView {
    void getServiceNewListData(ArrayList<HashMap<String, String>> result);

    void isHashNextPager(boolean isHashNextPager, int state);

    void getServiceColumnsID(NewColumn newColumn);
}
