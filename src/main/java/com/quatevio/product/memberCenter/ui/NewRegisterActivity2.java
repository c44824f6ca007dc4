/*
 * Works out its mode once from the extras. The mode decides which fields are shown, the title, the
 * button text and which branch submit takes. A code reaches the phone either by SMS through
 * RegistPresenter or by a voice call whose code is made and signed here. sentCode holds the latest
 * code, so the forgot and bind branches can compare the typed code on the device. Registration
 * instead passes the typed code to the server. Answers come back through the RegistView and
 * ModifyInfoView callbacks, and most are shown as a toast by showCodeReply.
 */
package com.quatevio.product.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.account.ModifyInfoPresenter;
import com.quatevio.product.account.RegistPresenter;
import com.quatevio.product.account.view.ModifyInfoView;
import com.quatevio.product.account.view.RegistView;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.util.PasswordUtils;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * One screen for the three uses of a verified phone number:
 * <ul>
 * <li>register (isForgetOrRegist 0): mobile, SMS or voice code, nickname, password and an optional
 * invite code, through RegistPresenter; the new account is logged in;</li>
 * <li>forgot password (isForgetOrRegist 1): mobile and code, then DealForgetPWActivity sets the new
 * password;</li>
 * <li>bind a phone (isBingPhone, for third-party accounts): mobile and code, then the mobile is saved
 * on the account (ModifyInfoPresenter).</li>
 * </ul>
 * The calling code can be picked with CountryCodeChoiceActivity (answered by a StringPair event).
 */
public class NewRegisterActivity2 extends BaseActivity implements RegistView, ModifyInfoView {

    private TextView tvCountryCode;
    private EditText etPhone;
    private EditText etCode;
    private EditText etNickname;
    private EditText etPassword;
    private EditText etInviteCode;
    private Button btnSubmit;

    private RegistPresenter presenter;
    private ModifyInfoPresenter modifyPresenter;
    /**
     * 0 means register and 1 means reset the password. isBingPhone takes precedence over both for
     * the title, the fields and the submit branch.
     */
    private int isForgetOrRegist = 0;
    private boolean isBingPhone;
    /**
     * Sent with registration only when it is not empty.
     */
    private String otherID;
    /**
     * Starts at 86 and is shown with a leading "+"; onCountryPicked replaces it.
     */
    private String countryCode = "86";
    /** The code last sent to the phone (SMS reply or the voice code read out). */
    private String sentCode;
    /**
     * The mobile of the last registration attempt, kept for checkInvitedCode once the account
     * exists.
     */
    private String registMobile;
    /**
     * Key passed to SignUtils.sign when a voice code is requested.
     */
    private String signKey = "YOUR_SIGN_KEY";

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            isForgetOrRegist = bundle.getInt("isForgetOrRegist", 0);
            // Either extra turns on bind mode, and both lead to the same mobile update.
            isBingPhone = bundle.getBoolean("isBingPhone", false) || bundle.getBoolean("isChangePhone", false);
            otherID = bundle.getString("otherID");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_register;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        if (isBingPhone) {
            return getString(R.string.bind_phone_title);
        }
        return getString(isForgetOrRegist == 1 ? R.string.forget_password_title : R.string.regist_title);
    }

    @Override
    protected void initView() {
        tvCountryCode = (TextView) findViewById(R.id.tv_register_country_code);
        etPhone = (EditText) findViewById(R.id.et_register_phone);
        etCode = (EditText) findViewById(R.id.et_register_code);
        etNickname = (EditText) findViewById(R.id.et_register_nickname);
        etPassword = (EditText) findViewById(R.id.et_register_password);
        etInviteCode = (EditText) findViewById(R.id.et_register_invite_code);
        btnSubmit = (Button) findViewById(R.id.btn_register_submit);
        // Only plain registration shows the nickname, password and invite code group. The other
        // modes need just the mobile and code, and their button reads as a next step.
        boolean register = isForgetOrRegist == 0 && !isBingPhone;
        findViewById(R.id.ll_register_account).setVisibility(register ? View.VISIBLE : View.GONE);
        btnSubmit.setText(register ? R.string.regist_title : R.string.next_step);
        tvCountryCode.setText("+" + countryCode);

        tvCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewRegisterActivity2.this, CountryCodeChoiceActivity.class);
                intent.putExtra("currentCode", countryCode);
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_register_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });
        findViewById(R.id.tv_register_voice_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVoiceCode();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Registered here so the answer from CountryCodeChoiceActivity reaches onCountryPicked;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        presenter = new RegistPresenter(this);
        modifyPresenter = new ModifyInfoPresenter(this);
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the label can be set directly. Any StringPair
     * posted while this screen is registered is taken as a country pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountryPicked(EventState.StringPair countryAndCode) {
        countryCode = countryAndCode.value;
        tvCountryCode.setText("+" + countryCode);
    }

    /** The mobile as typed, or null (with a toast) when it is empty. */
    private String mobile() {
        String mobile = etPhone.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.input_phone));
            return null;
        }
        return mobile;
    }

    private void requestSmsCode() {
        String mobile = mobile();
        if (mobile == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("appName", getString(R.string.app_name));
        presenter.requestValidateCode(params);
    }

    /** A voice call reads out a code made here, which the input is later checked against. */
    private void requestVoiceCode() {
        String mobile = mobile();
        if (mobile == null) {
            return;
        }
        // nextInt(9000) returns 0 to 8999, so the code always has four digits from 1000 to 9999.
        // For example, a draw of 3321 gives "4321".
        String code = String.valueOf(1000 + new SecureRandom().nextInt(9000));
        String sid = getString(R.string.post_sid);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("code", code);
        params.put("sid", sid);
        try {
            // The signature covers sid, mobile and code joined in that order. For example, sid
            // "s", mobile "138" and code "4321" sign "s1384321". If signing throws, the request
            // still goes out with an empty sign.
            params.put("sign", SignUtils.sign(signKey, sid + mobile + code));
        } catch (Exception e) {
            params.put("sign", "");
        }
        // Stored before the request, replacing any code from an earlier SMS, so a later submit
        // compares against this code.
        sentCode = code;
        presenter.requestVoiceCode(params);
    }

    private void submit() {
        String mobile = mobile();
        if (mobile == null) {
            return;
        }
        String code = etCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.input_code));
            return;
        }
        // For bind and reset, the code is checked only against sentCode. While no code has been
        // sent, sentCode is null and every input is refused.
        if (isBingPhone || isForgetOrRegist == 1) {
            if (!code.equals(sentCode)) {
                ToastUtil.show(getApplicationContext(), getString(R.string.code_error));
                return;
            }
            if (isBingPhone) {
                Account account = getAccountInfo();
                HashMap<String, String> params = new HashMap<>();
                // Without a cached account, the uid is sent empty.
                params.put("uid", account == null ? "" : "" + account.getUid());
                params.put("mobile", mobile);
                params.put("verifyCode", code);
                modifyPresenter.submitInfo(params);
            } else {
                Intent intent = new Intent(this, DealForgetPWActivity.class);
                intent.putExtra("phone", mobile);
                intent.putExtra("verifyCode", code);
                startActivity(intent);
                // Finishing here means back from the reset screen does not return to this one.
                finish();
            }
            return;
        }
        String nickName = etNickname.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(nickName) || StringUtils.isEmpty(password)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO));
            return;
        } else if (password.length() < 6 || password.length() > 15) {
            ToastUtil.show(getApplicationContext(), getString(R.string.PASSWORD_LENTH_ERROR_INFO));
            return;
        }
        registMobile = mobile;
        // The hash is stored before the request is sent, whatever the server later answers.
        getSharedPreferences("user_info", 0).edit().putString("password", PasswordUtils.hash(password)).apply();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("nickName", nickName);
        // The server receives the same hash that was stored just above.
        params.put("password", PasswordUtils.hash(password));
        params.put("verifyCode", code);
        if (!StringUtils.isEmpty(otherID)) {
            params.put("otherID", otherID);
        }
        presenter.regist(params);
    }

    @Override
    public void registComplete(Account account, String msg) {
        if (account == null || !account.isSuccess()) {
            ToastUtil.show(getApplicationContext(), StringUtils.isEmpty(msg) ? getString(R.string.regist_fail) : msg);
            return;
        }
        // UserApi has cached the account under "login": the new user is logged in
        readApp.isLogins = true;
        readApp.isLoginOthers = false;
        // Score event "1" with the new uid; a log-in sends "2" instead.
        ScoreManager.getInstance().commitScoreEvent("1", "" + account.getUid());
        EventBus.getDefault().postSticky(new EventState.AccountEvent(account));
        ToastUtil.show(getApplicationContext(), getString(R.string.regist_success));
        String inviteCode = etInviteCode.getText().toString().trim();
        // With an invite code, the screen stays open until registInvitedCode answers; without one,
        // it closes now.
        if (!StringUtils.isEmpty(inviteCode)) {
            presenter.checkInvitedCode(registMobile, inviteCode);
        } else {
            finish();
        }
    }

    @Override
    public void loadvalidateCode(String json) {
        showCodeReply(json, R.string.sms_code_sent);
        try {
            // Takes the code from the reply when it has one; optString keeps the previous sentCode
            // when the key is absent. A reply that is not JSON leaves sentCode unchanged.
            sentCode = new JSONObject(json).optString("code", sentCode);
        } catch (Exception e) {
            // an error text, already shown
        }
    }

    @Override
    public void loadVoiceCode(String json) {
        showCodeReply(json, R.string.voice_code_sent);
    }

    @Override
    public void forgetPwd(String json) {
        showCodeReply(json, R.string.FORGETPW_SUCCESS_INFO);
    }

    @Override
    public void registInvitedCode(String json) {
        showCodeReply(json, R.string.invite_code_success);
        // Closes after its toast, whatever the answer was.
        finish();
    }

    /** A reply with success true shows okText; otherwise its msg, or the text itself. */
    private void showCodeReply(String json, int okText) {
        // For example, {"success":true} shows okText, and {"success":false,"msg":"x"} shows "x". A
        // JSON reply without msg shows the raw JSON, and a non-JSON text is shown as it is. An
        // empty text shows nothing.
        String text = json;
        try {
            JSONObject o = new JSONObject(json);
            text = o.optBoolean("success", false) ? getString(okText) : o.optString("msg", json);
        } catch (Exception e) {
            // not JSON: an error text
        }
        if (!StringUtils.isEmpty(text)) {
            ToastUtil.show(getApplicationContext(), text);
        }
    }

    @Override
    public void modifyInfo(String json) {
        Account account = Account.objectFromData(json);
        if (account != null && account.isSuccess()) {
            Account old = getAccountInfo();
            // The third-party flag is taken from the cached account, so it survives replacing the
            // cache with the reply.
            account.setIsThirdPartyLogin(old != null && old.isIsThirdPartyLogin());
            mCache.put("login", new Gson().toJson(account));
            // Posted non-sticky, unlike the log-in event, so only subscribers registered now
            // receive it.
            EventBus.getDefault().post(new EventState.AccountEvent(account));
            ToastUtil.show(getApplicationContext(), getString(R.string.bind_phone_success));
            finish();
        } else {
            // On failure, showCodeReply shows the reply's msg or its raw text, and the screen
            // stays open.
            showCodeReply(json, R.string.bind_phone_success);
        }
    }

    @Override
    public void showLoading() {
        btnSubmit.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        btnSubmit.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events are delivered after the screen is
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
