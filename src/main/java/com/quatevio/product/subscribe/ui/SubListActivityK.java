/*
 * Wraps SubListFragment in a screen with a title bar showing the column's name and a back button.
 * The column comes from the intent and is passed on in the fragment's arguments.
 */
package com.quatevio.product.subscribe.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.Column;

/**
 * A subscriptions list on its own screen (a service or grid entry of style "关联订阅"): hosts
 * SubListFragment for the column given in the extra "column".
 */
public class SubListActivityK extends BaseActivity {

    private Column column;

    @Override
    protected void readIntentData(Bundle bundle) {
        // A missing bundle or column falls back to an empty Column, so the title and the
        // fragment's arguments never get null.
        column = bundle != null ? (Column) bundle.getSerializable("column") : null;
        if (column == null) {
            column = new Column();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_list_k;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.sub_list_title_tv)).setText(column.columnName);
        findViewById(R.id.sub_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After the activity is recreated, the fragment manager restores the old fragment into the
        // container, so a new one is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.sub_list_container) == null) {
            SubListFragment fragment = new SubListFragment();
            Bundle args = new Bundle();
            args.putSerializable("column", column);
            args.putInt("fragmentIndex", 0);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.sub_list_container, fragment).commit();
        }
    }
}
