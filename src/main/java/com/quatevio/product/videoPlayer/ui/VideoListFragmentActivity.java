package com.quatevio.product.videoPlayer.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.Column;
import com.quatevio.product.home.ui.newsFragments.NewsColumnRvListFragment;

/**
 * A video column's list on its own screen, for the Column passed as the "column" extra (the
 * "columnName" extra titles it when the column has no name).
 */
public class VideoListFragmentActivity extends BaseActivity {

    private Column column;
    private String columnName;

    @Override
    protected void readColumnFromBundle(Bundle extras) {
        if (extras != null) {
            column = (Column) extras.getSerializable("column");
            columnName = extras.getString("columnName");
        }
    }

    @Override
    protected String getColumnName() {
        if (column != null && column.getColumnName() != null) {
            return column.getColumnName();
        }
        return columnName != null ? columnName : "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.newslist_title)).setText(getColumnName());
        Fragment fragment = new NewsColumnRvListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column != null ? column : new Column());
        bundle.putBoolean("videoPlayer", true);
        bundle.putInt("TopCount", 0);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.layout_newslist_content, fragment).commit();
    }

    /** Full-screen video in landscape hides the title; back in portrait it shows again. */
    public void setTabViewVisible(boolean visible) {
        findViewById(R.id.newslist_title).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Full-screen video also hides the status bar. */
    public void changeFullFlag(boolean full) {
        if (full) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }
}
