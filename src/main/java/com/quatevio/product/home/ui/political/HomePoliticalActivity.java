package com.quatevio.product.home.ui.political;

import android.os.Bundle;

import com.quatevio.product.bean.NewColumn;

/**
 * A service column of style 政情: the political list of column "thisAttID" under the title
 * "theParentColumnName".
 */
public class HomePoliticalActivity extends HomePoliticalListActivity {

    @Override
    protected void handleExtras(Bundle extras) {
        NewColumn political = new NewColumn();
        political.columnID = extras.getInt("thisAttID");
        political.columnName = extras.getString("theParentColumnName");
        Bundle listExtras = new Bundle();
        listExtras.putInt("thisAttID", political.columnID);
        listExtras.putSerializable("political_column_list", political);
        super.handleExtras(listExtras);
    }
}
