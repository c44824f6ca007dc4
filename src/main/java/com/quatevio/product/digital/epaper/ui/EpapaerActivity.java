package com.quatevio.product.digital.epaper.ui;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;

/**
 * The e-paper column on its own screen (from the drawer or a service column): hosts
 * {@link EpaperFragment}, passing the caller's extras on to it.
 */
public class EpapaerActivity extends BaseActivity {

    @Override
    protected String getColumnName() {
        return getString(R.string.quick_epaper_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.newslist_title)).setText(getColumnName());
        if (getSupportFragmentManager().findFragmentById(R.id.layout_newslist_content) != null) {
            return;
        }
        Fragment fragment = new EpaperFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.layout_newslist_content, fragment).commit();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }
}
