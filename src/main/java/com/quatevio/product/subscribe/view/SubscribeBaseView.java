/*
 * Marker interface that extends BaseView and declares no members of its own.
 */
package com.quatevio.product.subscribe.view;

import com.quatevio.product.base.mvp.view.BaseView;

public interface SubscribeBaseView extends BaseView {
}
