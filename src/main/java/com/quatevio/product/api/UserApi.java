/*
 * Sends account requests and relays each outcome to a ResponseCallback. The four signed methods
 * (loginOthers, login, regist, registerApp) share one flow. Each fetches an app token from
 * RequestManager and builds fresh headers with ApiUrls. It joins header and request fields into
 * one string and signs it with the token through SignUtils. It then adds deviceID, source and sign
 * to the caller's map and posts it through a newly created ApiService. If the reply has success
 * false and a msg containing "appToken", the cached "app_token" entry is removed and the flow runs
 * one more time. The other methods send unsigned requests through ApiClient or RequestManager.
 * State shared between calls is the CacheManager and the static userService.
 */
package com.quatevio.product.api;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.ApiUrls;
import com.quatevio.product.common.UserAgentUtil;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ApiLock;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.http.api.ApiService;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserApi {

    /**
     * Lazily created singleton; volatile so the unlocked check in getInstance never returns a
     * partly built object.
     */
    private static volatile com.quatevio.product.api.UserApi instance = null;
    /**
     * Shared cache. The signed flows delete "app_token" from it before a retry. regist and
     * authenticate store reply bodies under "login". loadComment stores bodies under "my_comment"
     * plus the content id.
     */
    public CacheManager cache;
    /**
     * Static and reassigned by each signed request just before use, so every read of it comes
     * right after an assignment in the same method.
     */
    private static ApiService userService;

    private UserApi() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        userService = ServiceFactory.create(ApiService.class);

    }

    /**
     * Double-checked locking on ApiLock.class, shared with MemberCenterApi, so the two
     * constructors never run at the same time.
     */
    public static com.quatevio.product.api.UserApi getInstance() {
        if (instance == null) {
            synchronized (ApiLock.class) {
                if (instance == null) {
                    instance = new com.quatevio.product.api.UserApi();
                }
            }
        }
        return instance;
    }


    /**
     * Unsigned POST whose parameters are appended to the URL rather than sent as a body; onStart
     * fires synchronously before the request is queued.
     */
    public void verifyPhoneCode(final HashMap<String, String> hashMap, final ResponseCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        // Values are concatenated without URL encoding, in the order phone, code, sid, sign. A
        // missing key becomes the text null: a map with only phone 123 and code 9 yields
        // ...phone=123&code=9&sid=null&sign=null.
        String url = ApiClient.getInstance().voiceCallUrl() +
                "phone=" + hashMap.get("phone") + "&" +
                "code=" + hashMap.get("code") + "&" +
                "sid=" + hashMap.get("sid") + "&" +
                "sign=" + hashMap.get("sign");
        // Logs the full URL, including the code and sign values.
        Logger.d("===============url===", url);
        ApiClient.getInstance().postRequest(url).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // A null or empty body on HTTP success ends the call without any callback.
                    if (response.body() != null && !response.body().toString().equals("")) {
                        if (callback != null) {
                            callback.onSuccess(response.body().toString());
                        }
                    }
                } else {
                    if (callback != null) {
                        // HTTP errors and transport failures both report an empty message, so the
                        // caller cannot tell them apart.
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onError("");
                }
            }
        });

    }

    /**第三方登录
     * @param requestMap
     * @param callback
     */
    public void loginOthers(final HashMap<String, String> requestMap, final ResponseCallback callback) {
        // Entry point; starts with retried false so one token refresh is allowed.
        loginOthers(requestMap, callback, false);
    }

    /**
     * Signs code, uType and nickName and posts them to loginByOtherUrl. The retried flag is what
     * stops the appToken retry from repeating.
     */
    private void loginOthers(final HashMap<String, String> requestMap, final ResponseCallback callback, final boolean retried) {
        // Every signed request first obtains the app token. The caller's onStart fires only after
        // the token arrives. A token error is passed on to the caller's onError below.
        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {
            // Left empty: the start of the token request itself is not reported to the caller.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onStart();
                }
                String appToken = result;

                // Headers are rebuilt on each attempt, so a retry signs with whatever buildHeaders
                // returns at that moment, not the first attempt's values.
                HashMap<String, String> headerMap = ApiUrls.buildHeaders();
                String tenantId = headerMap.get("tenant");
                String nonce = headerMap.get("nonce");
                String timeStamp = headerMap.get("timeStamp");
                String version = headerMap.get("version");


                // 生成签名串
                String code = requestMap.get("code");
                String uType = requestMap.get("uType");
                String nickName = requestMap.get("nickName");

                String deviceID = headerMap.get("deviceID");

                String source = headerMap.get("source");
                // Field order matters to the signature: tenant, nonce, timeStamp, version, code,
                // uType, nickName, deviceID, source. Java turns a null field into the text null,
                // so a missing nickName still yields a string and a sign.
                String strAll = tenantId + nonce + timeStamp + version +
                        code + uType + nickName +deviceID +source;

                try {
                    // The app token is the signing key and is also passed to postUserRequest with
                    // the request.
                    String sign = SignUtils.sign(appToken, strAll);
                    // Writes into the caller's map, so after the call it holds deviceID, source
                    // and sign. On a retry these keys are already present, and put replaces them
                    // with the new attempt's values.
                    requestMap.put("deviceID", headerMap.get("deviceID"));
                    requestMap.put("source", headerMap.get("source"));
                    requestMap.put("sign", sign);
                    userService = ServiceFactory.create(ApiService.class);
                    // The user agent here comes from the header map; login takes it from
                    // UserAgentUtil instead.
                    Call call = userService.postUserRequest(ApiClient.getInstance().loginByOtherUrl(),
                            requestMap, tenantId, appToken, timeStamp, nonce, version, headerMap.get("UserAgent"));

                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String data = response.body().toString();
                                // Empty data, and below, a parse exception or an error reply, are
                                // routed through this callback's own onFailure with null
                                // arguments; that reports an empty message.
                                if (!StringUtils.isEmpty(data)) {
                                    try {
                                        JSONObject json = new JSONObject(data);
                                        // Only a body lacking success or msg is passed on as a
                                        // result. When both keys are present the reply is an
                                        // error, whether success is true or false.
                                        if (json.has("success") && json.has("msg")) {
                                            if (!json.optBoolean("success")) {
                                                String msg = json.optString("msg");
                                                // appToken 失效时清除缓存并重新请求
                                                if (!retried && msg.contains("appToken")) {
                                                    // Dropping the cached token makes the recursive call
                                                    // fetch a new one. The retry runs once; a second
                                                    // message containing "appToken" goes to onFailure.
                                                    cache.remove("app_token");
                                                    loginOthers(requestMap, callback, true);
                                                } else {
                                                    // Second appToken failure or any other msg: the msg
                                                    // is dropped and the caller gets onError with an
                                                    // empty string.
                                                    onFailure(null, null);
                                                }
                                            } else {

                                                onFailure(null, null);
                                            }
                                        } else {
                                            // Logs the whole response, then hands the raw body
                                            // text to onSuccess.
                                            Logger.e("loginOthersService", "loginOthersService-onResponse:" + response.toString());
                                            if (callback != null) {
                                                callback.onSuccess(data);
                                            }
                                        }
                                    } catch (Exception e) {

                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null, null);
                                }

                            } else {

                                // HTTP-level failure: the response is logged only when present,
                                // and nothing is logged or reported when callback is null.
                                if (callback != null) {
                                    if (response != null) {
                                        Logger.e("loginOthersService", "loginOthersService-onFailure:" + response.toString());
                                    }
                                    callback.onError("");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (callback != null) {
                                // t is null when onFailure is called directly from onResponse
                                // above, so the message falls back to an empty string.
                                String message = t != null ? t.getMessage() : "";
                                Logger.e("loginOthersService", "loginOthersService-onFailure:" + message);
                                callback.onError(message);
                            }
                        }
                    });


                } catch (GeneralSecurityException e) {
                    // If signing throws, the exception is only printed. No request is sent, and
                    // the caller, whose onStart has already fired, gets neither onSuccess nor
                    // onError.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    /**
     * Entry point for the mobile and password flow; retried starts false.
     */
    public void login(final HashMap<String, String> requestMap, final ResponseCallback callback) {
        login(requestMap, callback, false);
    }

    /**
     * Signs mobile and password and posts them to loginUrl. Unlike loginOthers, a non-empty server
     * msg reaches the caller's onError.
     */
    private void login(final HashMap<String, String> requestMap, final ResponseCallback callback, final boolean retried) {

        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The caller's onStart waits until the token has arrived, so a token failure
                // produces onError alone.
                if (callback != null) {
                    callback.onStart();
                }
                String appToken = result;

                HashMap<String, String> headerMap = ApiUrls.buildHeaders();
                String tenantId = headerMap.get("tenant");
                String nonce = headerMap.get("nonce");
                String timeStamp = headerMap.get("timeStamp");
                String version = headerMap.get("version");


                // 生成签名串
                String mobile = requestMap.get("mobile");
                String password = requestMap.get("password");
                String deviceID = headerMap.get("deviceID");

                String source = headerMap.get("source");
                // Field order for the signature: tenant, nonce, timeStamp, version, mobile,
                // password, deviceID, source; the password is part of the signed text.
                String strAll = tenantId + nonce + timeStamp + version +
                        mobile + password +deviceID +source;

                try {
                    String sign = SignUtils.sign(appToken, strAll);

                    // As in loginOthers, the caller's map gains deviceID, source and sign,
                    // replacing earlier values on a retry.
                    requestMap.put("deviceID", headerMap.get("deviceID"));
                    requestMap.put("source", headerMap.get("source"));
                    requestMap.put("sign", sign);
                    userService = ServiceFactory.create(ApiService.class);
                    // The user agent comes from UserAgentUtil, not from the header map.
                    Call call = userService.postUserRequest(ApiClient.getInstance().loginUrl(),
                            requestMap, tenantId, appToken, timeStamp, nonce, version, UserAgentUtil.getUserAgent());

                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String data = response.body().toString();
                                if (!StringUtils.isEmpty(data)) {
                                    try {
                                        JSONObject json = new JSONObject(data);
                                        if (json.has("success") && json.has("msg")) {
                                            if (!json.optBoolean("success")) {
                                                String msg = json.optString("msg");
                                                // Same single retry as loginOthers: the recursive
                                                // call runs with retried true, so a second appToken
                                                // message falls to the branch below.
                                                if (!retried && msg.contains("appToken")) {
                                                    cache.remove("app_token");
                                                    login(requestMap, callback, true);
                                                } else {
                                                    // A non-empty msg is passed as-is, so a reply msg of
                                                    // "x" yields onError("x"); an empty msg becomes
                                                    // onError with an empty string.
                                                    if (!StringUtils.isEmpty(msg)){
                                                        if (callback != null) {
                                                            if (response != null) {
                                                                Logger.e("loginService", "loginService msg not null -onFailure:" + response.toString());
                                                            }
                                                            callback.onError(msg);
                                                        }
                                                    }else {
                                                        if (callback != null) {
                                                            if (response != null) {
                                                                Logger.e("loginService", "loginService-onFailure:" + response.toString());
                                                            }
                                                            callback.onError("");
                                                        }
                                                    }
                                                }
                                            } else {
                                                // success true together with a msg field is still
                                                // reported as an error with an empty message.
                                                if (callback != null) {
                                                    if (response != null) {
                                                        Logger.e("loginService", "loginService-onFailure:" + response.toString());
                                                    }
                                                    callback.onError("");
                                                }
                                            }
                                        } else {
                                            // Only a body missing success or msg counts as a
                                            // result; it is logged and the body text is passed on.
                                            Logger.e("loginService", "loginService-onResponse:" + response.toString());
                                            if (callback != null) {
                                                callback.onSuccess(response.body().toString());
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Malformed JSON ends in onError with an empty message.
                                        if (callback != null) {
                                            if (response != null) {
                                                Logger.e("loginService", "loginService-onFailure:" + response.toString());
                                            }
                                            callback.onError("");
                                        }
                                        e.printStackTrace();
                                    }
                                } else {
                                    // An empty body despite a 2xx status is reported as an error.
                                    if (callback != null) {
                                        if (response != null) {
                                            Logger.e("loginService", "loginService-onFailure:" + response.toString());
                                        }
                                        callback.onError("");
                                    }
                                }

                            } else {
                                if (callback != null) {
                                    if (response != null) {
                                        Logger.e("loginService", "loginService-onFailure:" + response.toString());
                                    }
                                    callback.onError("");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (callback != null) {
                                Logger.e("loginService", "loginService-onFailure:" + t.getMessage());
                                callback.onError("");
                            }
                        }
                    });


                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });

    }

    /**
     * Entry point for the flow that posts to registerUrl; retried starts false.
     */
    public void regist(final HashMap<String, String> requestMap, final ResponseCallback callback) {
        regist(requestMap, callback, false);
    }

    /**
     * Signs mobile, nickName, password and verifyCode and posts them to registerUrl. Reply
     * handling matches login, except that a successful body is also cached.
     */
    private void regist(final HashMap<String, String> requestMap, final ResponseCallback callback, final boolean retried) {
        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onStart();
                }
                String appToken = result;

                HashMap<String, String> headerMap = ApiUrls.buildHeaders();
                String tenantId = headerMap.get("tenant");
                String nonce = headerMap.get("nonce");
                String timeStamp = headerMap.get("timeStamp");
                String version = headerMap.get("version");


                // 生成签名串
                String mobile = requestMap.get("mobile");
                String nickName = requestMap.get("nickName");
                String password = requestMap.get("password");
                String verifyCode = requestMap.get("verifyCode");

                String deviceID = headerMap.get("deviceID");
                String source = headerMap.get("source");
                // Field order for the signature: tenant, nonce, timeStamp, version, mobile,
                // nickName, password, verifyCode, deviceID, source.
                String strAll = tenantId + nonce + timeStamp + version +
                        mobile + nickName + password + verifyCode + deviceID + source;


                try {
                    String sign = SignUtils.sign(appToken, strAll);

                    requestMap.put("deviceID", headerMap.get("deviceID"));
                    requestMap.put("source", headerMap.get("source"));
                    requestMap.put("sign", sign);
                    userService = ServiceFactory.create(ApiService.class);
                    // User agent taken from the header map, as in loginOthers.
                    Call call = userService.postUserRequest(ApiClient.getInstance().registerUrl(),
                            requestMap, tenantId, appToken, timeStamp, nonce, version, headerMap.get("UserAgent"));

                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            Logger.e("registService", "registService,onResponse:" + response.toString());
                            if (response != null && response.isSuccessful()) {
                                String data = response.body().toString();
                                if (!StringUtils.isEmpty(data)) {
                                    try {
                                        JSONObject json = new JSONObject(data);
                                        if (json.has("success") && json.has("msg")) {
                                            if (!json.optBoolean("success")) {
                                                String msg = json.optString("msg");
                                                // Same single-retry rule as login: a cache removal,
                                                // then one recursive call with retried true.
                                                if (!retried && msg.contains("appToken")) {
                                                    cache.remove("app_token");
                                                    regist(requestMap, callback, true);
                                                } else {
                                                    if (!StringUtils.isEmpty(msg)){
                                                        if (callback != null) {
                                                            if (response != null) {
                                                                Logger.e("loginService", "loginService msg not null -onFailure:" + response.toString());
                                                            }
                                                            callback.onError(msg);
                                                        }
                                                    }else {
                                                        if (callback != null) {
                                                            // This branch runs only when msg is empty, so the
                                                            // value passed is always an empty string.
                                                            callback.onError(StringUtils.isEmpty(msg)?"":msg);
                                                            Logger.e("MemberCenterMsg:", "result is failure!");
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (callback != null) {
                                                    callback.onError("");
                                                    Logger.e("MemberCenterMsg:", "result is failure!");
                                                }
                                            }
                                        } else {
                                            // The body is stored under "login", the key
                                            // authenticate also writes, before onSuccess runs, so
                                            // code reading that key inside onSuccess already sees
                                            // it.
                                            cache.putString("login", response.body().toString());
                                            if (callback != null) {
                                                callback.onSuccess(response.body().toString());
                                                Logger.e("MemberCenterMsg:", "result is successful!");
                                            }
                                        }
                                    } catch (Exception e) {
                                        if (callback != null) {
                                            callback.onError("");
                                            Logger.e("MemberCenterMsg:", "result is failure!");
                                        }
                                        e.printStackTrace();
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onError("");
                                        Logger.e("MemberCenterMsg:", "result is failure!");
                                    }
                                }

                            } else {
                                if (callback != null) {
                                    callback.onError("");
                                    Logger.e("MemberCenterMsg:", "result is failure!");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            Logger.e("registService", "registService,onResponse:" + t.getMessage());
                            if (callback != null) {
                                callback.onError("");
                                Logger.e("MemberCenterMsg:", "result is failure!");
                            }
                        }
                    });


                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });

    }


    /**
     * Fetches comments for contentId with the access token and returns the already queued Call,
     * which the caller can cancel.
     */
    public Call loadComment(final int contentId, final String accesstoken, final ResponseCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        String commentDate = cache.getString("my_comment" + contentId);
        if (commentDate != null && !"null".equalsIgnoreCase(commentDate) && commentDate.length() > 0) {

        }
        // Unsigned GET; no app token is fetched for this request.
        Call call = ApiClient.getInstance().getRequest(ApiClient.getInstance().buildCommentUrl(accesstoken, contentId));

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && !response.body().toString().equals("")) {
                        // Caches each non-empty reply under "my_comment" plus the id, so id 42
                        // gives key my_comment42. An empty body triggers neither callback.
                        cache.putString("my_comment" + contentId, response.body().toString());
                        if (callback != null) {
                            callback.onSuccess(response.body().toString());
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onError("");
                }
            }
        });
        // The returned Call has been enqueued, so Retrofit throws if it is executed or enqueued
        // again; use clone for a new attempt.
        return call;
    }

    /**
     * Entry point for the flow that posts to smsVerifyCodeUrl; retried starts false.
     */
    public void registerApp(final HashMap<String, String> requestMap, final ResponseCallback callback) {
        registerApp(requestMap, callback, false);
    }

    /**
     * Same signed flow as loginOthers. Apart from the appToken retry, every failure path,
     * including one with a server msg, ends in onError with an empty message.
     */
    private void registerApp(final HashMap<String, String> requestMap, final ResponseCallback callback, final boolean retried) {
        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onStart();
                }
                String appToken = result;

                HashMap<String, String> headerMap = ApiUrls.buildHeaders();
                String tenantId = headerMap.get("tenant");
                String nonce = headerMap.get("nonce");
                String timeStamp = headerMap.get("timeStamp");
                String version = headerMap.get("version");


                // 生成签名串
                String mobile = requestMap.get("mobile");
                String appName = requestMap.get("appName");
                String deviceID = headerMap.get("deviceID");
                String source = headerMap.get("source");
                // Field order for the signature: tenant, nonce, timeStamp, version, mobile,
                // appName, mobile again, deviceID, source.
                String strAll = tenantId + nonce + timeStamp + version +
                        mobile + appName + mobile + deviceID + source;


                try {
                    String sign = SignUtils.sign(appToken, strAll);

                    requestMap.put("deviceID", headerMap.get("deviceID"));
                    requestMap.put("source", headerMap.get("source"));
                    requestMap.put("sign", sign);
                    userService = ServiceFactory.create(ApiService.class);
                    // Posted to smsVerifyCodeUrl with the user agent from the header map.
                    Call call = userService.postUserRequest(ApiClient.getInstance().smsVerifyCodeUrl(),
                            requestMap, tenantId, appToken, timeStamp, nonce, version, headerMap.get("UserAgent"));

                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String data = response.body().toString();
                                if (!StringUtils.isEmpty(data)) {
                                    try {
                                        JSONObject json = new JSONObject(data);
                                        if (json.has("success") && json.has("msg")) {
                                            if (!json.optBoolean("success")) {
                                                String msg = json.optString("msg");
                                                if (!retried && msg.contains("appToken")) {
                                                    cache.remove("app_token");
                                                    registerApp(requestMap, callback, true);
                                                } else {
                                                    // Second appToken failure or another msg: reported
                                                    // as onError with an empty string through onFailure,
                                                    // which ignores its arguments.
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onSuccess(data);
                                                Logger.e("MemberCenterMsg:", "result is successful!");
                                            }
                                        }
                                    } catch (Exception e) {
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null, null);
                                }

                            } else {
                                // Unlike the other signed flows, an HTTP error also goes through
                                // onFailure, giving the same empty-message onError.
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (callback != null) {
                                callback.onError("");
                                Logger.e("MemberCenterMsg:", "result is failure!");
                            }
                        }
                    });


                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });

    }

    /**
     * Unsigned POST through RequestManager. The caller's onStart fires before the request, and
     * this wrapper turns an empty result into an error.
     */
    public void fetchData(String url, final ResponseCallback callback) {
        if (callback != null) callback.onStart();
        RequestManager.getInstance().postRequest(url, new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // An empty result is treated as a failure with an empty message rather than passed
                // to onSuccess.
                if (!StringUtils.isEmpty(result)) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Errors from RequestManager keep their original message.
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    /**
     * Posts the map to forgetPasswordUrl with no token or signature. A non-empty reply is cached
     * under "login" and then passed to onSuccess.
     */
    public void authenticate(HashMap<String, String> hashMap, final ResponseCallback callback) {
        if (callback != null)
            callback.onStart();
        Call call = ApiClient.getInstance().postWithParams(ApiClient.getInstance().forgetPasswordUrl(), hashMap);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && !response.body().toString().equals("")) {
                        // Overwrites any body stored under "login" by regist. An empty body fires
                        // no callback and leaves the cache unchanged.
                        cache.putString("login", response.body().toString());
                        if (callback != null) {
                            callback.onSuccess(response.body().toString());
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onError("");
                }
            }
        });
    }


}
