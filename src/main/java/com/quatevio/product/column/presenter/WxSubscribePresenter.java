/*
 * Wraps two requests for subscription messages: one sends a message with parameters the caller
 * supplies, and one loads the message list for the configured sid. Each constructor stores only
 * one view and leaves the other field null. An instance built with WxActivityView must therefore
 * only call loadWxActivities, and one built with WxSubMsgView must only call sendWxSubMsg. Results
 * go straight to the view, and cancelRequest cancels whichever calls are pending.
 */
package com.quatevio.product.column.presenter;

import android.content.Context;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.callback.WxActivityView;
import com.quatevio.product.callback.WxSubMsgView;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.home.model.HomeWxResponse;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.welcome.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

public class WxSubscribePresenter implements BasePresenter {
    private WxActivityView wxActivityView;
    private Call wxListCall;

    private Call sendCall;
    private WxSubMsgView sendSubMsgView;
    public WxSubscribePresenter(Context context, WxActivityView wxActivityView) {
        this.wxActivityView = wxActivityView;
    }

    public WxSubscribePresenter(Context context, WxSubMsgView sendSubMsgView) {
        this.sendSubMsgView = sendSubMsgView;
    }

    @Override
    public void start() {

    }

    private String getSendUrl() {
        String serverUrl = "https://h5.service.example/api/".replace("api/", "");
        serverUrl += "wxSubMsg/sendWxSubMsg?";
        return serverUrl;
    }

    private String getWxMsgListUrl() {
        String serverUrl = "https://h5.service.example/api/".replace("api/", "");
        serverUrl += "wxSubMsg/getWXMsgList?";
        StringBuffer serverUrlSB = new StringBuffer();
        serverUrlSB.append(serverUrl).append("sid").append("=")
                .append(ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        return serverUrlSB.toString();
    }

    /**
     * 发送微信订阅消息
     */
    public void sendWxSubMsg(HashMap<String, String> params) {
        // The handle is kept so cancelRequest can stop a send still in flight.
        sendCall = RequestManager.getInstance().postRequestWithParams(getSendUrl(), params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Success text and error messages go to the same view method, so the view must
                // tell them apart by their content.
                sendSubMsgView.sendWxSubMsgResult(result);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String errorMessage) {
                sendSubMsgView.sendWxSubMsgResult(errorMessage);
            }
        });
    }

    /**
     * 加载微信消息列表
     */
    public void loadWxActivities() {
        wxListCall = RequestManager.getInstance().postRequest(getWxMsgListUrl(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HomeWxResponse response = HomeWxResponse.objectFromData(result);
                wxActivityView.getWxActivityData(response);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String errorMessage) {
                // Failure is reported to the view as a null response.
                wxActivityView.getWxActivityData(null);
            }
        });
    }
    @Override
    public void cancelRequest(){
        if (wxListCall != null) {
            wxListCall.cancel();
            wxListCall = null;
        }
        if (sendCall != null) {
            sendCall.cancel();
            sendCall = null;
        }
    }
}
