/*
 * Posts two signed requests to the Youzan endpoints. One initializes a token from the user's sid
 * and device id, and one logs a user in with sid, Youzan uid and device id. Each parameter map
 * carries a sign computed with SignUtils over the post_sid resource string followed by the id
 * values. The raw response text goes to the one ResultCallback, and empty success bodies never
 * reach it.
 */
package com.quatevio.product.column.presenter;

import android.content.Context;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.callback.ResultCallback;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.presenter.BasePresenter;
import com.founder.newaircloudCommon.util.Logger;
import com.youzan.androidsdk.event.AbsAuthEvent;

import java.util.HashMap;

public class YouzanLoginPresenter implements BasePresenter {

    /**
     * Both requests report to this same callback, so the callback itself does not learn which
     * request answered.
     */
    private ResultCallback callback;

    public YouzanLoginPresenter(Context context, AbsAuthEvent e, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {

    }

    /**
     * Returns null if anything in building the sign or the map throws. requestToken then posts
     * with that null map.
     */
    private HashMap buildTokenParams(String sid, String deviceId) {
        HashMap hashMap = null;
        try {
            // The signed text is the post_sid string followed directly by deviceId, with no
            // separator. sid is sent but is not part of the signed text.
            String signAction = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + deviceId;
            String sign = SignUtils.sign("YOUR_SIGN_KEY", signAction);

            hashMap = new HashMap();
            hashMap.put("sid", sid);
            // The key is deviceID here but deviceid in the login map, so copying one builder into
            // the other changes the request.
            hashMap.put("deviceID", deviceId);
            hashMap.put("sign", sign);

            Logger.debug("====initTokenHashMap====", "initTokenHashMap-hashMap:" + hashMap);
        } catch (Exception e) {
            return null;
        }
        return hashMap;
    }

    public void requestToken(String sid, String deviceId) {
        RequestManager.getInstance().postRequestWithParams(getInitTokenUrl(), buildTokenParams(sid, deviceId), new ResponseCallback<String>() {

            @Override
            public void onSuccess(String data) {

                // An empty body ends the request silently; neither onSuccess nor onFailure is
                // called.
                if (!StringUtils.isEmpty(data)) {
                    Logger.error("===onSuccess===", "" + data);
                    callback.onSuccess(data);
                }

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String errorMsg) {
                Logger.error("===onFail===", "" + errorMsg);
                // The error text is forwarded unchanged.
                callback.onFailure(errorMsg);

            }
        });
    }


    /**
     * @param sid      登录用户的sid
     * @param uid      登录用户在有赞的ID
     * @param deviceId 设备Id
     */
    public void requestLogin(String sid, String uid, String deviceId) {
        RequestManager.getInstance().postRequestWithParams(getLoginUrl(), buildLoginParams(sid, uid, deviceId), new ResponseCallback<String>() {

            @Override
            public void onSuccess(String data) {
                if (!StringUtils.isEmpty(data)) {
                    Logger.error("===onSuccess===", "" + data);
                    callback.onSuccess(data);
                }

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String errorMsg) {
                Logger.error("===onFail===", "" + errorMsg);
                callback.onFailure(errorMsg);
            }
        });

    }

    /**
     * @param sid      登录用户的sid
     * @param uid      登录用户在有赞的ID
     * @param deviceId 设备Id
     */

    private HashMap buildLoginParams(String sid, String uid, String deviceId) {
        HashMap hashMap = null;
        try {
            // uid comes before deviceId in the signed text, so swapping them changes the sign.
            String signAction = ReaderApplication.getInstace().getResources().getString(R.string.post_sid) +
                    uid + deviceId;
            String sign = SignUtils.sign("YOUR_SIGN_KEY", signAction);


            hashMap = new HashMap();
            hashMap.put("sid", sid);
            hashMap.put("uid", uid);
            hashMap.put("deviceid", deviceId);
            hashMap.put("sign", sign);

            Logger.debug("====loginHashMap====", "loginHashMap-hashMap:" + hashMap);
        } catch (Exception e) {
            return null;
        }
        return hashMap;
    }

    /**
     * 初始化TokenURL
     */
    private String getInitTokenUrl() {
        // The URL ends in "?", while the parameters travel in the posted map built above.
        String initTokenUrl = "https://h5.example/api/youzanInitToken?";
        return initTokenUrl;
    }

    /**
     * 登录用户的URL
     */
    private String getLoginUrl() {
        String loginUrl = "https://h5.example/api/youzanLogin?";
        return loginUrl;
    }

}
