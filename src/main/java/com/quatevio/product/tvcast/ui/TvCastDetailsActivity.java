/*
 * Takes a column from the extras in handleExtras and uses its name as the screen title. initData
 * then adds a TvCastDetailsFragment carrying that column to R.id.tvcast_container.
 */
package com.quatevio.product.tvcast.ui;

import android.os.Bundle;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;

/**
 * The TV/radio column page opened by NewsNavigator.openTvCastDetail with the extra "column"
 * (ColumnClassifyResponse.ColumnBean); it hosts a TvCastDetailsFragment for that column.
 */
public class TvCastDetailsActivity extends BaseActivity {

    private ColumnClassifyResponse.ColumnBean column;

    @Override
    protected void handleExtras(Bundle extras) {
        if (extras != null) {
            column = (ColumnClassifyResponse.ColumnBean) extras.getSerializable("column");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tvcast_details;
    }

    @Override
    protected String getTitleText() {
        return column != null ? column.getColumnName() : "";
    }

    @Override
    protected void initData() {
        // Skipped when a fragment is already there, as happens after re-creation, when the
        // fragment manager restores it; adding again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.tvcast_container) == null) {
            TvCastDetailsFragment fragment = new TvCastDetailsFragment();
            Bundle args = new Bundle();
            // A null column is still put. The fragment then falls back to column id 0.
            args.putSerializable("column", column);
            fragment.setArguments(args);
            // commitNow attaches the fragment before initData returns, rather than on a later
            // pass.
            getSupportFragmentManager().beginTransaction().add(R.id.tvcast_container, fragment).commitNow();
        }
    }
}
