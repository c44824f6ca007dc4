/*
 * View callback that receives one raw result string for sub columns.
 */
package com.quatevio.product.callback;

import com.quatevio.product.base.mvp.view.BaseView;

public interface SunColumnsView extends BaseView {
    void getSunColumnsX(String result);
}
