/*
 * Collects credentials on two paths that end in the same LoginView callback. The form path hashes
 * the typed password and calls LoginPresenter.login. A platform button asks ShareSDK for the
 * platform user and then calls loginWithThirdParty. The password field tells loginComplete which
 * path ran: only the form path leaves it non-null, and only then is a hash of it stored. The
 * presenter drives the button through showLoading and hideLoading, so it stays disabled while a
 * request is pending.
 */
package com.quatevio.product.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.account.LoginPresenter;
import com.quatevio.product.account.view.LoginView;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.util.PasswordUtils;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import org.greenrobot.eventbus.EventBus;

/**
 * Log-in with mobile and password (or a third-party account), through LoginPresenter. A good
 * log-in caches the account under "login" (read back by ReaderApplication.getAccountInfo()),
 * reports the log-in for points, tells the app by AccountEvent and closes. Opened from the points
 * mall with isMallCredit and redirect, it hands the mall address back (TextHolder) to reload.
 */
public class NewLoginActivity extends BaseActivity implements LoginView {

    private EditText etPhone;
    private EditText etPassword;
    private Button btnLogin;
    private LoginPresenter presenter;
    /**
     * True only when the caller passed isMallCredit. Together with a non-empty redirect, it makes
     * loginComplete post the mall address.
     */
    private boolean isMallCredit;
    private String redirect;
    /**
     * The plain password from the last form submit, kept for loginComplete. loginWithThirdParty
     * sets it to null so a third-party log-in stores no hash.
     */
    private String password;

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            isMallCredit = bundle.getBoolean("isMallCredit", false);
            redirect = bundle.getString("redirect");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_login;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.login_title);
    }

    @Override
    protected void initView() {
        etPhone = (EditText) findViewById(R.id.et_login_phone);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tv_login_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegister(0);
            }
        });
        findViewById(R.id.tv_login_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRegister(1);
            }
        });
        // The third argument is the uType sent to the server for that platform: 1, 2 or 3.
        bindPlatform(R.id.tv_login_wechat, Wechat.NAME, 1);
        bindPlatform(R.id.tv_login_qq, QQ.NAME, 2);
        bindPlatform(R.id.tv_login_weibo, SinaWeibo.NAME, 3);
    }

    /** A platform entry: the user ShareSDK reads from the platform logs in as a third-party account of uType. */
    private void bindPlatform(int viewId, final String platformName, final int uType) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Platform platform = ShareSDK.getPlatform(platformName);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(final Platform p, int action, HashMap<String, Object> res) {
                        // The platform result is handled on the UI thread, so the presenter call
                        // and any views it touches run there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PlatformDb db = p.getDb();
                                loginWithThirdParty(uType, db.getUserId(), db.getUserName(), db.getUserIcon());
                            }
                        });
                    }

                    @Override
                    public void onError(Platform p, int action, Throwable t) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null message makes showError fall back to the generic log-in
                                // failure text.
                                showError(null);
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform p, int action) {
                    }
                });
                // The platform user arrives in the listener set just above; failures go to its
                // onError.
                platform.showUser(null);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new LoginPresenter(this, this);
    }

    /** 0 registers a new user after the identity check (UserInfoVerifyActivity), 1 resets a forgotten password. */
    private void openRegister(int isForgetOrRegist) {
        // 0 opens UserInfoVerifyActivity and any other value opens NewRegisterActivity2. Both get
        // the same flag and need_login_into_app.
        Intent intent = new Intent(this, isForgetOrRegist == 0 ? UserInfoVerifyActivity.class : NewRegisterActivity2.class);
        intent.putExtra("isForgetOrRegist", isForgetOrRegist);
        intent.putExtra("need_login_into_app", true);
        startActivity(intent);
    }

    private void login() {
        // The mobile is trimmed but the password is taken as typed, so leading or trailing spaces
        // count as part of it.
        String mobile = etPhone.getText().toString().trim();
        password = etPassword.getText().toString();
        if (StringUtils.isEmpty(mobile) || StringUtils.isEmpty(password)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Only the hash goes to the server. The plain text stays in the field for loginComplete to
        // hash again.
        params.put("password", PasswordUtils.hash(password));
        presenter.login(params);
    }

    /**
     * Log-in with a third-party account the platform has authorised: uType names the platform,
     * code its user id; the avatar is uploaded before the account is created.
     */
    public void loginWithThirdParty(int uType, String code, String nickName, String faceUrl) {
        // Clears any password from an earlier form attempt so loginComplete stores no hash for
        // this account.
        password = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("uType", String.valueOf(uType));
        params.put("nickName", nickName);
        presenter.loginWithThirdParty(params, faceUrl);
    }

    @Override
    public void loginComplete(Account account, boolean isThirdPartyLogin) {
        // A null or unsuccessful account stops here with a toast; nothing is cached and the screen
        // stays open.
        if (account == null || !account.isSuccess()) {
            ToastUtil.show(getApplicationContext(), getString(R.string.login_fail_try_again));
            return;
        }
        mCache.put("login", new Gson().toJson(account));
        readApp.isLogins = true;
        // Records whether the account came from a platform, using the flag the presenter passes.
        readApp.isLoginOthers = isThirdPartyLogin;
        if (password != null) {
            // pages that hand the user to web content read it back (Account.getPostUserInfo), in the form sent at log-in
            getSharedPreferences("user_info", 0).edit().putString("password", PasswordUtils.hash(password)).apply();
        }
        // Uses score event "2" with the uid as a string; registration sends "1".
        ScoreManager.getInstance().commitScoreEvent("2", "" + account.getUid());
        // Posted sticky, so a subscriber that registers after this screen has finished still
        // receives the new account.
        EventBus.getDefault().postSticky(new EventState.AccountEvent(account));
        if (isMallCredit && !StringUtils.isEmpty(redirect)) {
            // Also sticky, so a subscriber that registers later still receives the address.
            EventBus.getDefault().postSticky(new EventState.TextHolder(redirect));
        }
        ToastUtil.show(getApplicationContext(), getString(R.string.login_success));
        finish();
    }

    @Override
    public void showLoading() {
        // Disabling the button stops a second submit while the presenter is working.
        btnLogin.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        btnLogin.setEnabled(true);
    }

    @Override
    public void showError(String message) {
        // An empty or null message is replaced by the generic log-in failure text.
        ToastUtil.show(getApplicationContext(), StringUtils.isEmpty(message) ? getString(R.string.login_fail_try_again) : message);
    }
}
