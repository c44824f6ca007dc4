package com.quatevio.product.home.ui.political;

import android.os.Bundle;

import com.quatevio.product.R;
import com.quatevio.product.bean.NewColumn;

/**
 * The area entry of the political list: the list screen for the area column whose id comes as
 * "localPoliticalID".
 */
public class LocalPoliticalActivity extends HomePoliticalListActivity {

    @Override
    protected void handleExtras(Bundle extras) {
        NewColumn area = new NewColumn();
        area.columnID = extras.getInt("localPoliticalID");
        area.columnName = getString(R.string.local_political_title);
        Bundle listExtras = new Bundle();
        listExtras.putInt("thisAttID", area.columnID);
        listExtras.putSerializable("political_column_list", area);
        super.handleExtras(listExtras);
    }
}
