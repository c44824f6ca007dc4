package com.quatevio.product.pay.adapter;

import android.content.Context;

import com.quatevio.product.pay.PayCommentBean;

import java.util.ArrayList;

/** Rows of an article's payers: avatar, name, amount and time. The list is the caller's, read live. */
public class PayUserListAdapter extends MyPayListAdapter {

    public PayUserListAdapter(ArrayList<PayCommentBean.ListBean> items, Context context) {
        super(items, context);
    }

    @Override
    protected String titleOf(PayCommentBean.ListBean item) {
        return item.getNickName();
    }
}
