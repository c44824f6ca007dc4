/*
 * View callback that receives a list of entries from the reply list response model.
 */
package com.quatevio.product.callback;

import com.quatevio.product.home.model.MySourceReplyListResponse;
import com.quatevio.product.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface ReplyListView extends BaseView {
    void showReplyList(ArrayList<MySourceReplyListResponse> list);
}
