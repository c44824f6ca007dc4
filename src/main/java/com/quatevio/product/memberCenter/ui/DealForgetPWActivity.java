/*
 * Bundle arguments supply the phone and verification code; initView registers the activity on the
 * default EventBus, and initData creates the presenter. A button click runs submitForm, which
 * checks the two password fields in order and posts an EventState code for the first failure, or
 * else passes a signed parameter map to ForgetPwdPresenter. Results come in through the
 * ForgetPwView methods: showLoading and hideLoading toggle the button, and forgetComplete posts a
 * success or failure event and finishes. onDestroy unregisters from EventBus.
 */
package com.quatevio.product.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ThemeData;
import com.quatevio.product.account.ForgetPwdPresenter;
import com.quatevio.product.account.view.ForgetPwView;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.common.EventState;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.util.PasswordUtils;
import com.quatevio.product.widget.TypefaceButton;
import com.quatevio.product.widget.TypefaceEditText;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sets a new password for the phone passed in, with the code sent to it for the server to check.
 * Input is checked locally, and each outcome is posted as an EventState that this same activity
 * turns into a toast.
 */
public class DealForgetPWActivity extends BaseActivity implements ForgetPwView{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.forgetpw_password)
    TypefaceEditText forgetpwPassword;
    @Bind(R.id.forgetpw_two_password)
    TypefaceEditText forgetpwTwoPassword;
    @Bind(R.id.forgetpwBtn)
    TypefaceButton forgetpwBtn;

    /**
     * Raw text of both fields as read by the latest submitForm; both are null until the first
     * submit.
     */
    public String PASSWORD;
    public String PASSWORD_CONFIRM;
    private String phone;
    private String verifyCode;
    private String signKey = "YOUR_SIGN_KEY";

    /**
     * Starts as a new ThemeData and is replaced by the Application object in initView only on
     * Lollipop and later.
     */
    ThemeData themeData = new ThemeData();

    private ForgetPwdPresenter presenter;

    @Override
    protected void handleArguments(Bundle bundle){
        // The bundle must be non-null; a missing key leaves its field null, and that null goes
        // into the request map as is.
        phone = bundle.getString("phone");
        verifyCode = bundle.getString("verifyCode");
    }

    @Override
    protected int getLayoutId(){
        return R.layout.forgetpdactivity;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean hasToolbar(){
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.modify_password);
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            themeData = (ThemeData) getApplication();
            // the resolved colour is not applied here
            if(themeData.themeGray==1){
                getResources().getColor(R.color.one_key_grey);
            }else if(themeData.themeGray==0){
                Color.parseColor(themeData.themeColor);
            }else {
                getResources().getColor(R.color.theme_color);
            }
            initStatusBar();
        }

        // Pairs with unregister in onDestroy; the events this activity posts from submitForm and
        // forgetComplete come back to receivedForgetPwdEvent.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void initData() {
        presenter = new ForgetPwdPresenter(DealForgetPWActivity.this);
    }

    @Override
    public void showNetError() {
    }

    public void showException(String err) {
    }

    @Override
    public void showLoading() {
        // Disabling the button while a request is pending blocks a second submit until hideLoading
        // enables it again.
        forgetpwBtn.setEnabled(false);
        forgetpwBtn.setFocusable(false);
    }

    @Override
    public void hideLoading() {
        forgetpwBtn.setEnabled(true);
        forgetpwBtn.setFocusable(true);
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void forgetComplete(Account account) {
        // A null account is handled like a failed one, with code 10 and the failure text, and
        // finish runs after the post in every case.
        if(account!=null){
            if(account.isSuccess()){
                EventBus.getDefault().post(new EventState(9,getString(R.string.FORGETPW_SUCCESS_INFO)));
            }else {
                EventBus.getDefault().post(new EventState(10,getString(R.string.RORGETPW_FAIL_INFO)));
            }
        }else{
            EventBus.getDefault().post(new EventState(10,getString(R.string.RORGETPW_FAIL_INFO)));
        }
        finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedForgetPwdEvent(EventState eventState) {

        // Only lastInt is read, and each case loads its own string: a too-short password posts 7,
        // which shows PASSWORD_LENTH_ERROR_INFO. Codes outside 3 to 10 show nothing.
        switch (eventState.lastInt){
            case 3:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.SERVER_ERROR_INFO));

                break;
            case 4:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.NET_ERROR_INFO));

                break;
            case 5:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO));
                break;
            case 6:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.EMAIL_FORMATE_ERROR_INFO));
                break;
            case 7:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.PASSWORD_LENTH_ERROR_INFO));
                break;
            case 8:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
                break;
            case 9:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.FORGETPW_SUCCESS_INFO));

                break;
            case 10:
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.RORGETPW_FAIL_INFO));
                break;
        }
    }

    @OnClick({R.id.forgetpwBtn})
    public void onClick(View view) {
        // The view binder attaches this handler only to the submit button, so clicks routed
        // through it always pass the id check.
        if(view.getId() == R.id.forgetpwBtn){
            submitForm();
        }
    }

    private void submitForm(){
        PASSWORD = forgetpwPassword.getText().toString();
        PASSWORD_CONFIRM = forgetpwTwoPassword.getText().toString();

        // Checks stop at the first failure: empty, then length outside 6 to 15, then mismatch.
        // "abc" posts 7 whatever the confirmation holds; "abcdef" against "abcdeg" passes length
        // and posts 8.
        if(PASSWORD.equals("")){
            EventBus.getDefault().post(new EventState(5,getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO)));
            return;
        }else if(PASSWORD.length() < 6 || PASSWORD.length() > 15){
            EventBus.getDefault().post(new EventState(7,getString(R.string.PASSWORD_LENTH_ERROR_INFO)));
            return;
        }else if(!PASSWORD.equals(PASSWORD_CONFIRM)){
            EventBus.getDefault().post(new EventState(8,getString(R.string.PASSWORD_CONFIRM_ERROR_INFO)));
            return;
        }

        // buildParams returns null if any step throws, and that null is passed to forgetPwd as is.
        presenter.forgetPwd(buildParams());
    }
    private HashMap buildParams(){
        HashMap<String,Object> params=new HashMap<String,Object>();
        try{
            params.put("mobile", phone);
            params.put("verifyCode", verifyCode);
            // The password is sent only as PasswordUtils.hash of the field text, which is read
            // again here instead of taken from PASSWORD.
            params.put("password", PasswordUtils.hash(forgetpwPassword.getText().toString()));
            params.put("sid", getResources().getString(R.string.post_sid));

            // The signed input is sid, phone and hashed password joined by "|", so sid s, phone p
            // and hash h give "s|p|h"; verifyCode is sent but is not part of the signed input.
            String b_sign = getResources().getString(R.string.post_sid) + "|" + phone + "|" + PasswordUtils.hash(forgetpwPassword.getText().toString());

            String a_sign = SignUtils.sign(signKey, b_sign);

            params.put("sign", a_sign);
        }catch (Exception e){
            return null;
        }

        return params;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events posted later from being delivered to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
