/*
 * View callback, extending BaseView, that receives a raw result string through priaseResult.
 */
package com.quatevio.product.common;

import com.quatevio.product.base.mvp.view.BaseView;

public interface LoadMoreCallback extends BaseView {

    public void priaseResult(String result);
}
