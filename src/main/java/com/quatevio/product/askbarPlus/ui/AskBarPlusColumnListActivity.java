/*
 * Opens a screen with a back button and the column's name as its title, hosting
 * AskBarPlusColumnListFragment and passing the intent extras on as its arguments.
 */
package com.quatevio.product.askbarPlus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.base.BaseActivity;
import com.quatevio.product.bean.Column;

/**
 * The ask bars of a column on their own screen (a grid entry of style "问答+"): hosts
 * AskBarPlusColumnListFragment with the extras as its arguments.
 */
public class AskBarPlusColumnListActivity extends BaseActivity {

    /**
     * Starts as an empty Bundle so initViews can read it even when no extras arrived; the column
     * is then null and the title blank.
     */
    private Bundle args = new Bundle();

    @Override
    protected void readIntentData(Bundle bundle) {
        if (bundle != null) {
            args = bundle;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_list_k;
    }

    @Override
    protected void initViews() {
        Column column = (Column) args.getSerializable("column");
        ((TextView) findViewById(R.id.sub_list_title_tv)).setText(column != null ? column.columnName : "");
        findViewById(R.id.sub_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adds the fragment only when the container is empty. After a recreation the
        // FragmentManager restores the old fragment, and a second one would stack on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.sub_list_container) == null) {
            AskBarPlusColumnListFragment fragment = new AskBarPlusColumnListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.sub_list_container, fragment).commit();
        }
    }
}
