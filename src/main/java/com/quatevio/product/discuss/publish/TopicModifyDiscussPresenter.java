/*
 * Edits an existing discussion post by sending its new content, IDs and optional picture URLs as a
 * signed parameter map. The constructor does not keep the view; results reach the caller only
 * through the callback given to modifyDiscuss, which is forwarded success and failure after they
 * are logged. The request call is not stored, so this presenter has no way to cancel it.
 */
package com.quatevio.product.discuss.publish;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.topicplus.view.TopicModifyView;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicModifyDiscussPresenter implements BasePresenter {

    /**
     * Key passed to SignUtils.sign for the modify signature.
     */
    private String signKey = "SIGN_KEY_PLACEHOLDER";

    /**
     * The view argument is not stored.
     */
    public TopicModifyDiscussPresenter(TopicModifyView view) {

    }

    @Override
    public void start() {

    }

    /**
     * callback is invoked without a null check, so callers must pass one; onStart is not forwarded
     * to it.
     */
    public void modifyDiscuss(String content, String uid, String discussID, String topicID, ArrayList<String> urls, ResponseCallback<String> callback) {


        RequestManager.getInstance().putRequestWithParams(buildModifyUrl(), buildModifyParams(content, uid, discussID, topicID, urls), new ResponseCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                Logger.info("==success.result==", result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String result) {
                Logger.info("==fail.result==", result);
                callback.onFailure(result);
            }
        });


    }

    private String buildModifyUrl() {
        String baseUrl = "https://h5.portal.example/api/";
        // No trailing "?" here, since every field travels in the parameter map.
        String COLUMN_SVA_URL = baseUrl.replace("api/", "") + "topicApi/modifyDiscuss";

        Logger.info("=========", COLUMN_SVA_URL);
        return COLUMN_SVA_URL;
    }

    /**
     * The signature covers post_sid, uid, topicID and discussID in that order; content and
     * pictures are not signed. If anything throws, the stack trace is printed and the map is
     * returned holding whatever keys were already put, never null.
     */
    private HashMap buildModifyParams(String content, String uid, String discussID, String topicID, ArrayList<String> pics) {
        HashMap hashMap = new HashMap();
        try {
            String sign = SignUtils.sign(signKey,
                    ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                            + uid
                            + topicID
                            + discussID);

            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicID) ;
            hashMap.put("uid", uid) ;
            hashMap.put("discussID", discussID);
            hashMap.put("content", content) ;
            hashMap.put("sign", sign) ;

            // Pictures are packed as one JSON string: ["a.jpg", "b.jpg"] becomes
            // {"pics":[{"url":"a.jpg"},{"url":"b.jpg"}]}.
            if (pics != null && pics.size() > 0) {
                JSONObject attJsons = new JSONObject();
                JSONArray urlsJson = new JSONArray();

                for (String url : pics) {
                    JSONObject urlJson = new JSONObject();
                    urlJson.put("url", url);
                    urlsJson.put(urlJson);
                }

                attJsons.put("pics", urlsJson);

                hashMap.put("attUrls", attJsons.toString()) ;

            } else {
                // A null or empty list still sends attUrls, as an empty string.
                hashMap.put("attUrls", "") ;
            }

            Logger.debug("getTopicModifyDiscussHashMap", "getTopicModifyDiscussHashMap:" + hashMap.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }

}
