/*
 * View callback handed one column together with a list of columns for a view pager.
 */
package com.quatevio.product.callback;

import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface ServiceViewPagerView extends BaseView {
    void getServiceViewPagerColumns(NewColumn column, ArrayList<NewColumn> list);
}
