/*
 * Builds the settings screen from the base activity's hooks: layout, toolbar and title come from
 * the three overrides, and initView wires the about row and the log-out button.
 */
package com.quatevio.product.memberCenter.ui;

import android.content.Intent;
import android.view.View;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.common.EventState;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: the about page and, for a logged-in user, log-out (the cached "login" account is
 * dropped and the app told by MessageEvent "LoginOut").
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.setting);
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_setting_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });
        View logout = findViewById(R.id.btn_setting_logout);
        // Visibility is read once, when the view is set up. If the login state changes while this
        // screen stays open, the button does not follow it.
        logout.setVisibility(readApp.isLogins ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache entry and both flags are cleared before the event goes out, so any
                // subscriber handling "LoginOut" already finds the user logged out.
                mCache.remove("login");
                readApp.isLogins = false;
                readApp.isLoginOthers = false;
                EventBus.getDefault().post(new EventState.MessageEvent("LoginOut"));
                finish();
            }
        });
    }
}
