package com.quatevio.product.account.view;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.memberCenter.beans.Account;

/**
 * The reset-password screen as ForgetPwdPresenter sees it.
 */
public interface ForgetPwView extends BaseView {
    /** The account the server answered, or null when the reply did not parse. */
    void forgetComplete(Account account);
}
