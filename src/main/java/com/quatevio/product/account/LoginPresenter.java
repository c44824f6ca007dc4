/*
 * Handles plain and third-party login for a LoginView, and acts as its own ResponseCallback for
 * the direct login calls. Plain login goes straight to UserApi.login. Third-party login either
 * calls loginOthers at once or, when a valid avatar URL is given, first downloads the image and
 * loads OssUploader upload parameters with up to three attempts. It then uploads the image and
 * adds the returned URL as faceUrl before calling loginOthers. The isThirdPartyLogin flag, set by
 * each entry method, decides how replies are read, and loginParams carries the third-party
 * parameters across these asynchronous steps.
 */
package com.quatevio.product.account;

import android.app.Activity;

import com.quatevio.product.R;
import com.quatevio.product.api.UserApi;
import com.quatevio.product.account.view.LoginView;
import com.quatevio.product.common.OssUploader;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import java.util.HashMap;

public class LoginPresenter implements BasePresenter, ResponseCallback<String> {

    private static final String TAG = "b";
    private LoginView view;
    /**
     * Set by login and loginWithThirdParty before each request and read by every callback when the
     * reply arrives, so a reply is judged by the mode of the most recent call.
     */
    private boolean isThirdPartyLogin = false;
    /**
     * Holds the third-party parameters so the upload step can add faceUrl to the same map before
     * it is sent.
     */
    private HashMap loginParams = new HashMap();
    /**
     * Attempt counter for retryThirdPartyLogin. It is reset to 0 after each successful photo
     * download.
     */
    private int retryCount = 0;
    /**
     * Used for string resources and to post the avatar upload onto the UI thread.
     */
    private Activity activity;

    public LoginPresenter(Activity activity, LoginView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onFail(String error) {
        // An empty error message is replaced with the login_fail_try_again string, so the view
        // gets text to show. Loading is hidden either way.
        Logger.info(TAG, TAG + "-login-onFail-" + error);
        if (StringUtils.isEmpty(error)) {
            error = activity.getString(R.string.login_fail_try_again);
        }
        view.showError(error);
        view.hideLoading();
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onStart() {
        // Shows the loading indicator when a direct login request begins. onSuccess and onFail
        // both hide it again.
        view.showLoading();
    }

    @Override
    public void onSuccess(String json) {
        Account account = Account.objectFromData(json);
        // A third-party reply also needs isSuccess(), and a failed one reaches the view as null. A
        // plain login that parses to null shows a login error.
        if (isThirdPartyLogin) {
            if (account != null && account.isSuccess()){
                account.setIsThirdPartyLogin(true);
                view.loginComplete(account,isThirdPartyLogin);
            }else {
                view.loginComplete(null,isThirdPartyLogin);
            }
        } else {  //正常登陆
            if (account != null) {
                account.setIsThirdPartyLogin(false);
                view.loginComplete(account,isThirdPartyLogin);
            } else {
                view.showError(activity.getString(R.string.login_fail_try_again));
            }
        }
        view.hideLoading();
    }

    public void login(HashMap params) {
        // Clears the third-party flag before the request so onSuccess treats the reply as a plain
        // login.
        isThirdPartyLogin = false;
        UserApi.getInstance().login(params, this);
    }

    public void loginWithThirdParty(HashMap loginOthersParam, String userFaceUrl) {
        // The avatar URL must be non-empty and pass StringUtils.isUrl to take the download path.
        // Otherwise loginOthers is called at once with the parameters unchanged.
        isThirdPartyLogin = true;
        loginParams = loginOthersParam;
        if (!StringUtils.isEmpty(userFaceUrl) && StringUtils.isUrl(userFaceUrl)) {
            Logger.info(TAG, TAG + "-loginOthers-0-");
            downloadUserPhoto(userFaceUrl);
        } else {
            Logger.info(TAG, TAG + "-loginOthers-1-");

            UserApi.getInstance().loginOthers(loginParams, this);
        }
    }


    /**
     * Downloads the avatar to a file named userphoto.png. A non-empty path from the callback
     * starts the upload chain with a fresh attempt count. An empty path or a download failure ends
     * the login with a null account.
     */
    public void downloadUserPhoto(String _userFaceUrl) {

        RequestManager.getInstance().downloadFile(_userFaceUrl, "userphoto.png", new ResponseCallback<String>() {
            @Override
            public void onSuccess(String rsp) {
                if (rsp != null && !rsp.equals("")) {
                    Logger.info(TAG, TAG + "-userPhotoFile-path-" + rsp);
                    retryCount = 0;
                    retryThirdPartyLogin(rsp);//上传头像
                } else {
                    view.loginComplete(null,isThirdPartyLogin);
                }
            }

            @Override
            public void onFail(String error) {
                Logger.info(TAG, TAG + "-downloadLoginOthersUserPhoto-onFail-" + error);
                view.loginComplete(null,isThirdPartyLogin);
            }

            @Override
            public void onStart() {

            }
        });
    }

    // 获取上传参数，失败时最多重试3次
    private void retryThirdPartyLogin(final String userPhotoFile) {
        // Each call uses one of three attempts. After the third failed load loginComplete is
        // called with a null account.
        if (retryCount < 3) {
            // Example: load results of false, then failure, then true raise the count to 1, 2 and
            // 3, and the third attempt goes on to the upload. A further failure would find the
            // count at 3 and finish with a null account.
            retryCount++;
            final String filepath = userPhotoFile;
            OssUploader.getInstance().loadUploadParams(new ResponseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean t) {
                    // A false result counts as a failed load and is retried.
                    if (t) {
                        // Upload parameters are ready, so the photo can be uploaded and the login
                        // sent.
                        startThirdPartyLogin(filepath);
                    } else {
                        retryThirdPartyLogin(userPhotoFile);
                    }
                }

                @Override
                public void onFail(Boolean error) {
                    retryThirdPartyLogin(userPhotoFile);
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            view.loginComplete(null,isThirdPartyLogin);
        }
    }

    /**
     * Posts the upload to the UI thread through the activity. A non-empty uploaded URL becomes
     * faceUrl. An empty one still proceeds to loginOthers without it.
     */
    private void startThirdPartyLogin(final String userphoto) {

        Logger.info(TAG, TAG + "start loging other:result-0:" + userphoto);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OssUploader.getInstance().uploadImage(userphoto, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String rsp) {

                        if (!StringUtils.isEmpty(rsp)) {

                            loginParams.put("faceUrl", rsp);

                            Logger.info(TAG, TAG + "start login other:result-1:" + loginParams.toString());
                        }
                        UserApi.getInstance().loginOthers(loginParams, new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(String json) {

                                Account account = Account.objectFromData(json);
                                // Repeats the onSuccess check, reading the shared flag when this
                                // reply arrives rather than when the request was made. In the
                                // third-party branch, only a parsed Account with isSuccess() true
                                // reaches the view as non-null.
                                if (isThirdPartyLogin) {
                                    if (account != null && account.isSuccess()){
                                        account.setIsThirdPartyLogin(true);
                                        view.loginComplete(account,isThirdPartyLogin);
                                    }else {
                                        view.loginComplete(null,isThirdPartyLogin);
                                    }
                                } else {
                                    if (account != null) {
                                        account.setIsThirdPartyLogin(false);
                                        view.loginComplete(account,isThirdPartyLogin);
                                    }

                                }
                            view.hideLoading();
                            }

                            @Override
                            public void onFail(String error) {
                                // A failed loginOthers call, like a failed upload below, ends the
                                // login with a null account.
                                view.loginComplete(null,isThirdPartyLogin);

                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    }

                    @Override
                    public void onFail(String error) {
                        view.loginComplete(null,isThirdPartyLogin);
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });

    }



}
