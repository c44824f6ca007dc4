/*
 * Follows the same flow as MyPayListPresenter but is keyed by article: the sid resource, the
 * article id and the page number form the URL, RequestManager fetches it, and the view receives
 * the parsed page. A network failure and text that Gson rejects both arrive at the view as null.
 */
package com.quatevio.product.pay.presenter;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.pay.PayCommentBean;
import com.quatevio.product.pay.view.PayUserListView;

/** Loads the users who paid for an article, a page (pageNum from 0, 10 rows) at a time. */
public class PayUserListPresenter {

    private final PayUserListView view;

    public PayUserListPresenter(PayUserListView view) {
        this.view = view;
    }

    public void loadPayUserList(String aid, String pageNum) {
        // aid and pageNum go into the query string as given, with no encoding.
        String url = "https://h5.service.example/api/getArticlePayUserList?sid="
                + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                + "&aid=" + aid + "&pageNum=" + pageNum;
        RequestManager.getInstance().getRequest(url, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.getArticalPayUserListView(PayCommentBean.objectFromData(result));
            }

            @Override
            public void onFailure(String error) {
                view.getArticalPayUserListView(null);
            }
        });
    }
}
