/*
 * Loads the reply list for one tip-off item. It fetches an app token, signs the query with it,
 * requests the replies, and hands the parsed list to the view. A body whose JSON has both success
 * and msg is treated as an error reply; an appToken error clears the cached token and retries
 * once. Every failure path shows an error with empty text and hides the loading indicator.
 */
package com.quatevio.product.column.presenter;

import android.content.Context;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.callback.ReplyListView;
import com.quatevio.product.common.ApiUrls;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.http.api.ApiService;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.quatevio.product.home.model.MySourceReplyListResponse;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyListPresenter implements BasePresenter{
    private ReplyListView view;
    private Call replyCall;

    /**
     * Loading is shown as soon as the presenter is built; the context argument is not used.
     */
    public ReplyListPresenter(Context context, ReplyListView view) {
        this.view = view;
        if (view != null) {
            view.showLoading();
        }
    }


    /**
     * Public entry point; it starts with the retry still unused.
     */
    public void loadReplyList(final String cid, final int start, final int limit ) {
        loadReplyList(cid, start, limit, false);
    }

    /**
     * retried limits the token retry, so an expired token causes at most one extra request.
     */
    private void loadReplyList(final String cid, final int start, final int limit, final boolean retried) {
        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headers = ApiUrls.buildHeaders();
                String sign = null;
                try {
                    // The signed text is tenant, nonce, timeStamp, version, cid, start, limit,
                    // deviceID and source joined with no separators; for example, start 0 and
                    // limit 20 contribute "020".
                    sign = SignUtils.sign(result, headers.get("tenant")
                            +headers.get("nonce")
                            +headers.get("timeStamp")
                            +headers.get("version")
                            +cid
                            +start
                            +limit
                            +headers.get("deviceID")
                            +headers.get("source")
                    );
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String tipoffsDiscussUrl = ApiUrls.getMyTipOffsUrl(headers.get("sid"), cid, start, limit,
                        headers.get("deviceID"),headers.get("source"),sign);
                ApiService replyApi = ServiceFactory.create(ApiService.class);
                // A retry overwrites replyCall, so cancelRequest always targets the newest
                // request.
                replyCall = replyApi.getTipOffReplies(tipoffsDiscussUrl,headers.get("tenant"),result,headers.get("timeStamp"),headers.get("nonce"),headers.get("version"), headers.get("UserAgent"));
                replyCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (view != null) {
                            view.showError("");
                            view.hideLoading();
                        }

                    }
                    @Override
                    public void onResponse(Call call, Response response) {
                        // onFailure ignores its arguments, so the handlers call it with nulls as a
                        // shared error path.
                        if (response == null || !response.isSuccessful()) {
                            onFailure(null, null);
                            return;
                        } else {
                            String data = response.body().toString();
                            if(StringUtils.isEmpty(data)){
                                onFailure(null, null);
                                return;
                            }
                            try {
                                JSONObject json = new JSONObject(data);
                                // A body carrying both success and msg is handled as a status
                                // reply, never as a list, even when success is true.
                                if (json.has("success") && json.has("msg")) {
                                    if (!json.optBoolean("success")) {
                                        String errMsg = json.optString("msg");
                                        if (!retried && errMsg.contains("appToken")) {
                                            //appToken过期，清除缓存后重新请求
                                            CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
                                            // Removing the cached token makes the next
                                            // fetchAppToken obtain a new one for the retry.
                                            cache.remove("app_token");
                                            loadReplyList( cid, start, limit, true);
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                    return;
                                }
                                if (view != null) {
                                    // Replies are parsed from the list field; optString gives an
                                    // empty string when that field is missing.
                                    ArrayList<MySourceReplyListResponse> data1 = (ArrayList<MySourceReplyListResponse>) MySourceReplyListResponse.arrayTipoffsDiscussListResponseFromData(json.optString("list"));
                                    view.showReplyList(data1);
                                    view.hideLoading();
                                }
                            } catch (Exception e) {
                                Logger.error("JSON", "JSON:" + e.getMessage());
                                onFailure(null, null);
                            }
                        }
                    }
                });
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String errorMessage) {
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }
        });

    }

    @Override
    public void cancelRequest() {
        if (replyCall != null) {
            replyCall.cancel();
            replyCall = null;
        }
    }

    @Override
    public void start() {

    }
}
