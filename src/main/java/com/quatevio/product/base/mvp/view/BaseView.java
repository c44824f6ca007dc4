package com.quatevio.product.base.mvp.view;

/**
 * What presenters call on every view. A view overrides the ones it shows; the rest do nothing.
 */
public interface BaseView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showError(String message) {
    }

    default void showNetError() {
    }
}
