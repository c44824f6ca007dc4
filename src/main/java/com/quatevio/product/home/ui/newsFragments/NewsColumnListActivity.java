package com.quatevio.product.home.ui.newsFragments;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.Column;

/**
 * One column's full article list on its own screen (a notice column's or a section's "more"),
 * for the Column passed as the "column" extra.
 */
public class NewsColumnListActivity extends BaseActivity {

    private Column column;

    @Override
    protected void readColumnFromBundle(Bundle extras) {
        column = (Column) extras.getSerializable("column");
    }

    @Override
    protected String getColumnName() {
        return column != null ? column.getColumnName() : "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.newslist_title)).setText(getColumnName());
        Fragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.layout_newslist_content, fragment).commit();
    }

    /** Full-screen video in landscape hides the title; back in portrait it shows again. */
    public void hideShowFullScreenViews(boolean shown) {
        findViewById(R.id.newslist_title).setVisibility(shown ? View.VISIBLE : View.GONE);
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
