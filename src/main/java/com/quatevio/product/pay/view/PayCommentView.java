package com.quatevio.product.pay.view;

import com.quatevio.product.base.mvp.view.BaseView;
import com.quatevio.product.pay.PayCommentBean;

/** The screen of the user's own payments; null when the page could not be loaded. */
public interface PayCommentView extends BaseView {
    void getMyPayListView(PayCommentBean articleBean);
}
