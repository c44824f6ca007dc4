/*
 * Holds the column name label, the "more" label and the nested article list of one topic section,
 * filled through their @Bind resource ids.
 */
package com.quatevio.product.newsdetail.adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.quatevio.product.R;
import com.quatevio.product.widget.MyListView;

class NewsSpecialAdapterViewHolder {
    @Bind(R.id.tv_special_sub_column_name)
    TextView tvSpecialSubColumnName;//板块名称
    @Bind(R.id.tv_special_sub_more)
    TextView tvSpecialSubMore;//更多
    @Bind(R.id.mlv_sub_column_list)
    MyListView mlvSubColumnList;//板块列表
}
