package com.quatevio.product.activity;

import android.os.Bundle;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.home.ui.HomeBaoliaoFragment;

/**
 * The tip-off (报料) screen opened from the drawer and the service grid: the tip-off form
 * (HomeBaoliaoFragment) with the extras it was started with ("isHomeLeft" closes the screen after
 * a successful submit).
 */
public class BaoLiaoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baoliao;
    }

    @Override
    protected String getTitleText() {
        Bundle extras = getIntent().getExtras();
        String name = extras != null ? extras.getString("columnName") : null;
        return name != null ? name : getString(R.string.navigation_left_baoliao);
    }

    @Override
    protected void initData() {
        if (getSupportFragmentManager().findFragmentById(R.id.baoliao_container) == null) {
            HomeBaoliaoFragment fragment = new HomeBaoliaoFragment();
            Bundle extras = getIntent().getExtras();
            fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.baoliao_container, fragment).commit();
        }
    }
}
