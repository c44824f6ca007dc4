package com.quatevio.product.activity;

import com.quatevio.product.base.BaseActivity;

/**
 * The guide pages screen. The home screen closes it (finishHelpActivity) once its own window is
 * shown, as it does the splash.
 */
public class HelpActivity extends BaseActivity {

    private static HelpActivity helpActivity;

    public static void finishHelpActivity() {
        if (helpActivity != null) {
            helpActivity.finish();
            helpActivity = null;
        }
    }

    @Override
    protected void initData() {
        helpActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (helpActivity == this) {
            helpActivity = null;
        }
    }
}
