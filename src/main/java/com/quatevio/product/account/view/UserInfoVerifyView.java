package com.quatevio.product.account.view;

import com.quatevio.product.base.mvp.view.BaseView;

/**
 * The identity-check screen as UserInfoVerifyPresenter sees it.
 */
public interface UserInfoVerifyView extends BaseView {
    /** The server's reply: {success, otherID, isRegister} or {success:false, msg}. */
    void verifyResult(String result);
}
