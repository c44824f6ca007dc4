package com.quatevio.product.pay.view;

import com.quatevio.product.pay.PayCommentBean;

/** A view of an article's payers; null when the page could not be loaded. */
public interface PayUserListView {
    void getArticalPayUserListView(PayCommentBean comment);
}
