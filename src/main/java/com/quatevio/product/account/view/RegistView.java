package com.quatevio.product.account.view;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.memberCenter.beans.Account;

/**
 * The register screen as RegistPresenter sees it: one method per request it sends.
 */
public interface RegistView extends BaseView {
    /**
     * account is null on failure, with the error text in msg.
     */
    void registComplete(Account account, String msg);

    /** The reply (or error text) of the SMS-code request. */
    void loadvalidateCode(String json);

    /** The reply (or error text) of the voice-code request. */
    void loadVoiceCode(String json);

    /** The reply (or error text) of the password-reset request. */
    void forgetPwd(String json);

    /** The reply (or error text) of the invite-code check. */
    void registInvitedCode(String json);
}
