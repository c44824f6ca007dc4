/*
 * Reads the cached account once when the screen opens to fill the fields and avatar. Each save
 * reads it again for the uid. The modifyInfo callback parses the presenter's reply as an Account.
 * A successful reply keeps the cached third-party flag and posts an AccountEvent. Any other reply
 * is shown as its msg or raw text. The presenter toggles the save button through showLoading and
 * hideLoading.
 */
package com.quatevio.product.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.account.ModifyInfoPresenter;
import com.quatevio.product.account.view.ModifyInfoView;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.common.EventState;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The logged-in user's profile: avatar, mobile, nickname and address. Nickname and address are
 * saved through ModifyInfoPresenter (the answer replaces the cached "login" account); log-out
 * drops the cached account and tells the app (MessageEvent "LoginOut").
 */
public class PersonalInfoActivity extends BaseActivity implements ModifyInfoView {

    private EditText etNickname;
    private EditText etAddress;
    private Button btnSave;
    private ModifyInfoPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.personal_info_title);
    }

    @Override
    protected void initView() {
        etNickname = (EditText) findViewById(R.id.et_personal_nickname);
        etAddress = (EditText) findViewById(R.id.et_personal_address);
        btnSave = (Button) findViewById(R.id.btn_personal_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.btn_personal_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new ModifyInfoPresenter(this);
        Account account = getAccountInfo();
        // With no cached account the fields stay empty, but the presenter is created first so save
        // can still run.
        if (account == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_personal_mobile)).setText(account.getMobile());
        etNickname.setText(account.getNickName());
        etAddress.setText(account.getAddress());
        // The avatar is loaded only when there is a face URL; otherwise the layout's image stays.
        if (!StringUtils.isEmpty(account.getFaceUrl())) {
            Glide.with(this).load(account.getFaceUrl()).into((ImageView) findViewById(R.id.iv_personal_face));
        }
    }

    private void save() {
        Account account = getAccountInfo();
        String nickName = etNickname.getText().toString().trim();
        // The account is read again at save time for the current uid; with none, the tap does
        // nothing.
        if (account == null) {
            return;
        }
        if (StringUtils.isEmpty(nickName)) {
            ToastUtil.show(getApplicationContext(), getString(R.string.nickname_empty));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "" + account.getUid());
        params.put("nickName", nickName);
        // The address may be empty; only the nickname is required.
        params.put("address", etAddress.getText().toString().trim());
        presenter.submitInfo(params);
    }

    private void logout() {
        // Only the cached account and the app flags are cleared here, and no request goes to the
        // server.
        mCache.remove("login");
        readApp.isLogins = false;
        readApp.isLoginOthers = false;
        EventBus.getDefault().post(new EventState.MessageEvent("LoginOut"));
        finish();
    }

    @Override
    public void modifyInfo(String json) {
        Account account = Account.objectFromData(json);
        if (account != null && account.isSuccess()) {
            Account old = getAccountInfo();
            // The third-party flag is copied from the cached account before the reply replaces it.
            account.setIsThirdPartyLogin(old != null && old.isIsThirdPartyLogin());
            mCache.put("login", new Gson().toJson(account));
            EventBus.getDefault().post(new EventState.AccountEvent(account));
            ToastUtil.show(getApplicationContext(), getString(R.string.modify_info_success));
            return;
        }
        String msg = json;
        try {
            // A reply that is not JSON is shown as it is. An empty message falls back to
            // modify_info_fail.
            msg = new JSONObject(json).optString("msg", json);
        } catch (Exception e) {
            // an error text
        }
        ToastUtil.show(getApplicationContext(), StringUtils.isEmpty(msg) ? getString(R.string.modify_info_fail) : msg);
    }

    @Override
    public void showLoading() {
        // Disabled while the presenter works, so a second save is not sent.
        btnSave.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        btnSave.setEnabled(true);
    }
}
