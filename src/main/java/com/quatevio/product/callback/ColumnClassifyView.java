/*
 * View callback that receives the parsed column classification response to display.
 */
package com.quatevio.product.callback;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;

public interface ColumnClassifyView extends BaseView {
    void showColumnClassify(ColumnClassifyResponse object);
}
