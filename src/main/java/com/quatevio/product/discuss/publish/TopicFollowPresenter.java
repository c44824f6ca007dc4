/*
 * Sends a signed request that follows a topic and hands the server's reply to a
 * TopicFollowResultView together with the type it was sent with. follow builds the URL and the
 * parameter map, then keeps the returned call so that cancelRequest can cancel it. Callbacks
 * forward results only while the view is still attached, so once cancelRequest has run, late
 * replies are dropped.
 */
package com.quatevio.product.discuss.publish;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.topicplus.view.TopicFollowResultView;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class TopicFollowPresenter implements BasePresenter {

    /**
     * Cleared by cancelRequest; both callbacks check it before use, which is what stops replies
     * from reaching a view that has gone.
     */
    private TopicFollowResultView view;

    /**
     * Key passed to SignUtils.sign when the follow signature is built.
     */
    private String signKey = "SIGN_KEY_PLACEHOLDER";

    /**
     * Holds only the most recent follow call, so a second follow replaces it and cancelRequest
     * then cancels just that later call.
     */
    private Call call;

    public TopicFollowPresenter(TopicFollowResultView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void cancelRequest() {
        if (view != null) {
            view = null;
        }
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * The signature covers post_sid, uid and topicID joined in that order; type is sent but not
     * signed. If the resource lookup or signing throws, this returns null, and follow passes that
     * result on unchanged.
     */
    private HashMap buildFollowParams(String uid, String topicID, int type){

        try {
            String sign = SignUtils.sign(signKey,
                    ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                            + uid
                            + topicID);
            HashMap hashMap = new HashMap();

            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid)) ;
            hashMap.put("topicID", topicID) ;
            hashMap.put("uid", uid) ;
            hashMap.put("sign", sign) ;
            // Type is sent as its decimal text, for example 2 becomes "2".
            hashMap.put("type", "" + type) ;

            Logger.debug("getTopicFollowHashMap", "getTopicFollowHashMap-hashMap:" + hashMap);

            return hashMap;
        } catch (Exception e) {
            return null;
        }
    }

    private String buildFollowUrl() {
        String baseUrl = "https://h5.portal.example/api/";
        // Removing "api/" moves the path up one level, so the request goes to topicApi/topicFollow
        // at the host root rather than under api/.
        String COLUMN_SVA_URL = baseUrl.replace("api/", "") + "topicApi/topicFollow?";

        return COLUMN_SVA_URL;
    }

    public void follow(String uid, String topicID, int type) {
        call = RequestManager.getInstance().putRequestWithParams(buildFollowUrl(), buildFollowParams(uid, topicID, type), new ResponseCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // An empty reply on success is dropped without any call to the view, unlike a
                // failure.
                if (view != null && !StringUtils.isEmpty(result)) {
                    view.followResult(result, type);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view == null) return;
                // Failure is reported as an empty result with the same type, so the view has to
                // read "" as a failed follow.
                view.followResult("", type);
            }

        });
    }
}
