package com.quatevio.product.welcome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quatevio.product.R;
import com.quatevio.product.ThemeData;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.network.TemplateRepository;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.beans.ConfigResponse;

/**
 * The launcher: fetches the app token and the config (cached as "cache_config"), brings the
 * article template in place (the bundled zip, then the one the config names), and opens the home
 * screen with the extras it reads. The home screen closes it through finishSplashActivity() once
 * its own window is shown.
 */
public class SplashActivity extends BaseActivity {

    private static SplashActivity splashActivity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean homeOpened = false;

    public static void finishSplashActivity() {
        if (splashActivity != null) {
            splashActivity.finish();
            splashActivity = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        splashActivity = this;
        TemplateRepository.getInstance().loadConfig(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ConfigResponse config = ConfigResponse.objectFromData(result);
                ((ThemeData) getApplication()).configResponse = config;
                if (config != null && !StringUtils.isEmpty(config.templateUrl)) {
                    loadTemplate(config.templateUrl);
                } else {
                    openHome();
                }
            }

            // No config and none cached: the home screen starts with the built-in theme.
            @Override
            public void onError(String error) {
                openHome();
            }
        });
    }

    /** The unpack runs on its own thread, so its end is brought back to the main thread. */
    private void loadTemplate(String templateUrl) {
        TemplateRepository.getInstance().downloadTemplate(templateUrl, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mainHandler.post(SplashActivity.this::openHome);
            }

            @Override
            public void onError(String error) {
                mainHandler.post(SplashActivity.this::openHome);
            }
        });
    }

    /** Push and magic-window extras the splash was started with are handed on to the home screen. */
    private void openHome() {
        if (homeOpened || isFinishing()) {
            return;
        }
        homeOpened = true;
        Bundle in = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Bundle extras = new Bundle();
        extras.putBoolean("isFromGeTui", in.getBoolean("isFromGeTui"));
        extras.putString("getuiData", in.getString("getuiData"));
        extras.putBoolean("isHasAdArticalContent", in.getSerializable("AdArticalContent") != null);
        extras.putSerializable("AdArticalContent", in.getSerializable("AdArticalContent"));
        extras.putBoolean("magic_window_flag", in.getBoolean("magic_window_flag"));
        extras.putString("magic_window_type", in.getString("magic_window_type"));
        extras.putString("magic_window_id", in.getString("magic_window_id"));
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashActivity == this) {
            splashActivity = null;
        }
    }
}
