/*
 * Reports user actions on an article as a POST to the event endpoint, with sid, id, type and
 * eventType parameters, sent through the shared RequestManager. Both post methods read the stored
 * login JSON from the cache to find the account uid. postBehavior sends on every call.
 * postBehaviorOnce builds a key from the uid, article, type, event type and userId, skips the
 * request when that key is already marked "success", and sets the mark only in the success
 * callback.
 */
package com.quatevio.product.newsdetail.model;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.network.client.RequestManager;
import com.founder.newaircloudCommon.util.Logger;

import java.util.HashMap;

/**用户行为POST事件
 * 参数: id=新闻ID、type、 eventType
 */

public class UserBehaviorPoster {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance.
     */
    private static volatile UserBehaviorPoster instance;
    private  CacheManager cache;

    private UserBehaviorPoster() {
        cache = CacheManager.get(ReaderApplication.getInstace());
    }

    public static UserBehaviorPoster getInstance() {
        if (null == instance) {
            synchronized (UserBehaviorPoster.class) {
                if (null == instance) {
                    instance = new UserBehaviorPoster();
                }
            }
        }
        return instance;
    }

    /**
     * 上报用户行为
     *@param articleId
     *@param type
     * @param eventType
     * @param userId
     */
    public void postBehavior(String articleId, String type, String eventType,String userId) {
        Account account = null;
        // The "login" entry holds a serialized Account; when it is missing or blank, no account is
        // parsed.
        String loginJson = cache.getAsString("login");
        if (loginJson != null && !loginJson.trim().equals("")) {
            account = Account.objectFromData(loginJson);
        }

        String uid = null;
        if (account != null) {
             uid = account.getUid() + "";
        }
        // Results are only logged; nothing is retried or remembered, so repeated calls send
        // repeated events.
        RequestManager.getInstance().postRequestWithParams(getEventUrl(), buildParams(articleId, type, eventType), new ResponseCallback() {
            @Override
            public void onFail(Object o) {
                Logger.info("postUserBehavior", "-postUserBehavior-onFail-" + o);
            }

            @Override
            public void onSuccess(Object o) {
                Logger.info("postUserBehavior", "-postUserBehavior-onSuccess-" + o);
            }

            @Override
            public void onStart() {
            }

        });

    }
    //添加防重功能，同一行为上传成功后不再上传
    public void postBehaviorOnce(String articleId, String type, String eventType,String userId) {
        Account account = null;
        String loginJson = cache.getAsString("login");
        if (loginJson != null && !loginJson.trim().equals("")) {
            account = Account.objectFromData(loginJson);
        }
        // Without a parsed account the uid stays "default", so all such users on the device share
        // one mark per action.
        String uid = "default";
        if (account != null) {
            uid = account.getUid() + "";
        }
        // For example, uid 7, article 42, type 1, eventType 2 and userId 9 give event_7_42_1_2_9;
        // any null part appears as the text "null".
        String key = "event_" + uid + "_" +articleId+ "_"+type+"_"+eventType+"_"+userId;
        // The mark is kept in RequestManager's cacheManager, not in this class's cache field.
        String value = RequestManager.getInstance().cacheManager.getAsString(key);
        if ("success".equalsIgnoreCase(value)) { //表示该用户对这篇文章的该行为已经上传过,不再上传
            return;
        }
        // The mark is written only in onSuccess, so a failed post leaves the key unmarked and a
        // later call tries again.
        RequestManager.getInstance().postRequestWithParams(getEventUrl(), buildParams(articleId, type, eventType), new ResponseCallback() {
            @Override
            public void onFail(Object o) {
                Logger.info("postUserBehavior", "-postUserBehavior-onFail-" + o);
            }

            @Override
            public void onSuccess(Object o) {
                Logger.info("postUserBehavior", "-postUserBehavior-onSuccess-" + o);
                //缓存用户对这篇文章的此行为为已经上传到服务器.
                RequestManager.getInstance().cacheManager.put(key, "success");
            }

            @Override
            public void onStart() {
            }

        });

    }

    /**
     *
     * @param id articleId
     * @param type
     * @param eventType
     * @return
     */
    private HashMap buildParams(String id,  String type, String eventType) {
        HashMap params = new HashMap<>();
        //Sid
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("id", id);
        params.put("type", type);
        params.put("eventType", eventType);
        return params;
    }

    /**
     * 获取数据请求地址
     *
     * @return
     */
    private String getEventUrl() {
        String url = "https://h5.newsportal.example/api/event";

        return url;
    }
}
