package com.quatevio.product.account.view;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.memberCenter.beans.Account;

/**
 * The log-in screen as LoginPresenter sees it.
 */
public interface LoginView extends BaseView {
    /**
     * account is null when the log-in failed; isThirdPartyLogin tells which kind was tried.
     */
    void loginComplete(Account account, boolean isThirdPartyLogin);
}
