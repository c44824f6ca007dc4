/*
 * Implements BasePresenter and adds no fields or methods of its own.
 */
package com.quatevio.product.subscribe.presenter;

import com.quatevio.product.welcome.presenter.BasePresenter;

public final class NoopSubscribePresenter implements BasePresenter {
}
