/*
 * View callback that is handed two lists of columns together to show.
 */
package com.quatevio.product.callback;

import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface ColumnPairsView extends BaseView {
    void showColumnPairs(ArrayList<NewColumn> list0, ArrayList<NewColumn> list1);
}
