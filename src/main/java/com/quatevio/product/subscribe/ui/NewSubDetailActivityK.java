package com.quatevio.product.subscribe.ui;

import com.quatevio.product.R;

/**
 * The column page in the other style (R.integer.Subscribe_style not 0): the same content under a
 * large cover-style header.
 */
public class NewSubDetailActivityK extends SubDetailActivityK {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_sub_detail;
    }
}
