package com.quatevio.product.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's activities. activityName is static and holds the simple name of the activity
 * created last, which the log lines of every screen use as their tag.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    public static String activityName = "BaseAppCompatActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityName = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
