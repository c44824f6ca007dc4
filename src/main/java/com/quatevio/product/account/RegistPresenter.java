/*
 * Handles registration, SMS and voice verification codes, password reset and invite-code checks
 * for a RegistView. The presenter is its own callback for the first four. The step field, set by
 * each request method just before its call, routes both success and failure replies to the
 * matching view method. Invite-code checks use a separate callback and a URL carrying two
 * signatures made with signKey.
 */
package com.quatevio.product.account;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.api.ApiClient;
import com.quatevio.product.api.UserApi;
import com.quatevio.product.account.view.RegistView;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;
import com.igexin.sdk.PushManager;

import java.util.HashMap;

public class RegistPresenter implements BasePresenter, ResponseCallback<String> {

    private static final String TAG = LoginPresenter.class.getSimpleName();
    private RegistView view;
    /**
     * Key passed to SignUtils.sign for both invite-URL signatures.
     */
    private String signKey = "SIGN_KEY_PLACEHOLDER";

    public RegistPresenter(RegistView view) {
        this.view = view;
    }

    // 0 注册, 1 验证码, 2 忘记密码, 3 语音验证码
    private int step = 0;


    @Override
    public void onSuccess(String json) {

        Logger.info(TAG, TAG + "-regist-onSuccess-" + json);

        // Step 0 parses an Account and passes an empty error. Steps 1 and 3 pass the raw JSON. Any
        // other value, which the request methods leave only as 2, goes to forgetPwd.
        if (step == 0) {
            Account account = Account.objectFromData(json);
            Logger.info(TAG, TAG + "-regist-onSuccess-0-" + json);
            view.registComplete(account, "");
        } else if (step == 1) {
            view.loadvalidateCode(json);
        } else if (step == 3) {
            view.loadVoiceCode(json);
        } else
            view.forgetPwd(json);
    }


    public void requestVoiceCode(HashMap<String, String> params) {
        // Voice codes use verifyPhoneCode with step 3, while SMS codes use registerApp with step
        // 1.
        step = 3;
        UserApi.getInstance().verifyPhoneCode(params, this);
    }

    public void regist(HashMap<String, String> params) {
        Logger.debug(TAG, "regist: "+params);
        step = 0;
        UserApi.getInstance().regist(params, this);
    }

    @Override
    public void onFail(String error) {
        Logger.info(TAG, TAG + "-regist-onFail-" + error);

        // Mirrors onSuccess: a registration failure becomes registComplete(null, error), and the
        // other steps receive the error text in place of the reply.
        if (step == 0) {
            Logger.info(TAG, TAG + "-regist-onFail-" + error);
            view.registComplete(null, error);
        } else if (step == 1) {
            view.loadvalidateCode(error);
        } else if (step == 3) {
            view.loadVoiceCode(error);
        } else
            view.forgetPwd(error);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onStart() {

    }


    public void requestValidateCode(HashMap<String, String> params) {
        step = 1;
        UserApi.getInstance().registerApp(params, this);
    }

    public void checkInvitedCode(String userMobile, String code) {

        // An empty success reply is dropped without telling the view. A failure passes the error
        // text to registInvitedCode.
        UserApi.getInstance().fetchData(buildInviteUrl(userMobile, code), new ResponseCallback<String>() {

            @Override
            public void onSuccess(String json) {
                if (!StringUtils.isEmpty(json)) {
                    view.registInvitedCode(json);
                }
            }

            @Override
            public void onFail(String error) {
                view.registInvitedCode(error);
            }

            @Override
            public void onStart() {

            }
        });
    }

    private String buildInviteUrl(String userMobile, String code) {
        String url = "";
        String deviceId = "";
        String xkySign = "";
        // The device id is the push client id when one is available, otherwise it stays empty.
        // xky_sign signs the device id. sign signs post_sid followed by the code and then the
        // mobile number.
        String sign = "";
        try {
            if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext())))
                deviceId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            xkySign = SignUtils.sign(signKey, deviceId);
            sign = SignUtils.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + code + userMobile);
            url = ApiClient.getInstance().activateInviteUrl() + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&uid=" + userMobile + "&code=" + code + "&xky_deviceid=" + deviceId + "&xky_sign=" + xkySign + "&sign=" + sign;
            return url;
        } catch (Exception e) {
            return null;
        }
    }

    public void requestForgetPwd(HashMap<String, String> params) {
        // Uses the same authenticate call as ForgetPwdPresenter. Here the reply is routed by step
        // 2 to forgetPwd as raw text.
        step = 2;

        UserApi.getInstance().authenticate(params, this);
        Logger.debug(TAG, "forgetPwd: "+params);
    }
}
