/*
 * View callback that receives the parsed columns response to display.
 */
package com.quatevio.product.callback;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.welcome.beans.ColumnsResponse;

public interface ColumnsView extends BaseView {
    void showColumns(ColumnsResponse object);
}
