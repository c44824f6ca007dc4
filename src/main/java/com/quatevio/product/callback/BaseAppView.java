/*
 * Marker view contract for the app that adds nothing to BaseView.
 */
package com.quatevio.product.callback;

import com.quatevio.product.base.mvp.view.BaseView;

public interface BaseAppView  extends BaseView {
}
