/*
 * Builds the payments URL from the app's sid resource, the user id and the page number, fetches it
 * through RequestManager and hands the parsed page to the view. A failed request and text that
 * Gson rejects both reach the view as null, so the view cannot tell them apart.
 */
package com.quatevio.product.pay.presenter;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.pay.PayCommentBean;
import com.quatevio.product.pay.view.PayCommentView;

/** Loads the user's payments a page (pageNum from 0, 10 rows) at a time. */
public class MyPayListPresenter {

    private final PayCommentView view;

    public MyPayListPresenter(PayCommentView view) {
        this.view = view;
    }

    public void loadPayList(String uid, String pageNum) {
        // uid and pageNum are appended without URL encoding, so they must already be safe to place
        // in a query string.
        String url = "https://h5.service.example/api/getMyPayList?sid="
                + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                + "&uid=" + uid + "&pageNum=" + pageNum;
        RequestManager.getInstance().getRequest(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.getMyPayListView(PayCommentBean.objectFromData(result));
            }

            @Override
            public void onFailure(String error) {
                view.getMyPayListView(null);
            }
        });
    }
}
