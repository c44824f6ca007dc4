/*
 * Fetches two subscription lists over HTTP and passes the raw response strings to two view
 * callbacks. Each load method builds a URL and issues it through RequestManager.getRequest. The
 * URL is made from the fixed host with "api/" dropped, the post_sid string resource and the
 * caller's parameters. The returned Call is kept so cancelRequests can stop it. Failures reach the
 * same view method as successes, carrying the error text in place of a response body.
 */
package com.quatevio.product.subscribe.presenter;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.subscribe.view.MySubscribeView;
import com.quatevio.product.subscribe.view.RecSubColumnsView;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import retrofit2.Call;

public class SubscribePresenter implements BasePresenter {
    private RecSubColumnsView recSubColumnsView;
    private MySubscribeView mySubscribeView;
    /**
     * These hold the calls from the latest load of each kind. A new load overwrites its field, so
     * cancelRequests reaches only the most recent request, not earlier ones still running.
     */
    private Call mySubscribeCall;
    private Call recSubColumnsCall;


    public SubscribePresenter(RecSubColumnsView recSubColumnsView,MySubscribeView mySubscribeView) {
        this.recSubColumnsView = recSubColumnsView;
        this.mySubscribeView = mySubscribeView;
    }
    //推荐栏目列表
    public void loadRecSubColumns(String cid, String userId) {
        // Success and failure both end in getRecSubColumns, so the view has to tell a response
        // body apart from error text itself.
        recSubColumnsCall = RequestManager.getInstance().getRequest(buildRecSubColumnsUrl(cid, userId), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A body that StringUtils.isEmpty rejects is dropped without any callback, so the
                // view hears nothing for that request.
                if (recSubColumnsView != null && !StringUtils.isEmpty(result)) {
                    recSubColumnsView.getRecSubColumns(result);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String errorMsg) {
                if (recSubColumnsView != null) {
                    Logger.log("======SubListPresenterImlK.getRecSubColumn.false==", "" + errorMsg);
                    recSubColumnsView.getRecSubColumns(errorMsg);
                }
            }
        });
    }

    //我的订阅列表
    public void loadMySubscribe(String userId, String pageNum, String lastId, String cid){
        // Mirrors loadRecSubColumns: the response body on success and the error text on failure
        // both go to getMySubscribe.
        mySubscribeCall = RequestManager.getInstance().getRequest(buildMySubscribeUrl(userId, pageNum, lastId, cid), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mySubscribeView != null && !StringUtils.isEmpty(result)) {
                    Logger.log("======SubListPresenterImlK.getMySubscribeData==", "" + result);
                    mySubscribeView.getMySubscribe(result);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String errorMsg) {
                if (mySubscribeView != null) {
                    Logger.log("======SubListPresenterImlK.getMySubscribe.false==", "" + errorMsg);
                    mySubscribeView.getMySubscribe(errorMsg);
                }
            }
        });
    }


    @Override
    public void start() {

    }


    //我的订阅列表url
    public String buildMySubscribeUrl(String userId, String pageNum, String lastId, String cid) {
        Logger.log("=====getMySubscribeUrl=====", "https://h5.reader-portal.example/api/".replace("api/", "") + "subscribe/getMySubscribe?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&uid=" + userId + "&pageNum=" + pageNum + "&isShowAr=" + lastId + "&cid=" + cid);
        if (userId != null && !userId.equals("")) {//判断用户id
            return "https://h5.reader-portal.example/api/".replace("api/", "") + "subscribe/getMySubscribe?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&uid=" + userId + "&pageNum=" + pageNum + "&isShowAr=" + lastId + "&cid=" + cid;
        } else {
            return "https://h5.reader-portal.example/api/".replace("api/", "") + "subscribe/getMySubscribe?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&pageNum=" + pageNum + "&isShowAr=" + lastId + "&cid=" + cid;
        }
    }


    /**
     * Each pending call is cancelled and its field nulled, so a repeated call does nothing
     * further.
     */
    public void cancelRequests() {
        if (recSubColumnsCall != null) {
            recSubColumnsCall.cancel();
            recSubColumnsCall = null;

        }
        if (mySubscribeCall != null) {
            mySubscribeCall.cancel();
            mySubscribeCall = null;
        }
    }
    //推荐栏目列表url
    public String buildRecSubColumnsUrl(String cid, String userId) {
        Logger.log("=====getRecSubColumnsUrl=====", "https://h5.reader-portal.example/api/".replace("api/", "") + "subscribe/getRecSubColumns?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&cid=" + cid + "&uid=" + userId);
        // Same uid rule as buildMySubscribeUrl, except that uid comes last here, after cid.
        if (userId != null && !userId.equals("")) {//判断用户id
            return "https://h5.reader-portal.example/api/".replace("api/", "") + "subscribe/getRecSubColumns?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&cid=" + cid + "&uid=" + userId;
        } else {
            return "https://h5.reader-portal.example/api/".replace("api/", "") + "subscribe/getRecSubColumns?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&cid=" + cid;
        }
    }
}
