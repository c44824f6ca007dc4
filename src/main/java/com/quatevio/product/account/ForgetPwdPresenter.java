/*
 * Sends a password-reset request through UserApi.authenticate and reports the result to a
 * ForgetPwView. The presenter passes itself as the response callback. A successful reply is parsed
 * into an Account and handed to forgetComplete. A failure is logged and reported as
 * forgetComplete(null).
 */
package com.quatevio.product.account;

import com.quatevio.product.api.UserApi;
import com.quatevio.product.account.view.ForgetPwView;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import java.util.HashMap;

public class ForgetPwdPresenter implements BasePresenter, ResponseCallback<String> {

    private static final String TAG = LoginPresenter.class.getSimpleName();
    private ForgetPwView view;

    public ForgetPwdPresenter(ForgetPwView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String json) {
        Account account = Account.objectFromData(json);
        view.forgetComplete(account);
    }

    @Override
    public void onFail(String error) {

        // Failures are logged and the view is told with a null account.
        Logger.info(TAG, TAG + "forgetPwd-onFail-" + error);
        view.forgetComplete(null);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onStart() {

    }

    /**
     * The params map goes straight to authenticate. The reply arrives later through onSuccess or
     * onFail on this same object, and the debug log is written after the request has been issued.
     */
    public void forgetPwd(HashMap<String, String> params) {

        UserApi.getInstance().authenticate(params, this);
        Logger.debug(TAG, "forgetPwd: "+params);
    }

}
