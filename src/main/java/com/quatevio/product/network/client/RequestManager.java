/*
 * Wraps the app's Retrofit ApiService in a process-wide singleton that issues GET, POST, PUT and
 * download calls and turns each outcome into ResponseCallback calls: onStart before sending, then
 * onSuccess with the body's text, or onFailure. Signed requests first get an app token through
 * fetchAppToken, which serves it from CacheManager or fetches and caches it. They then sign a
 * string built from header values with that token and enqueue the call from inside the token
 * callback. A reply whose msg mentions appToken clears the cached token and retries once. Several
 * methods record their Call in calls, keyed by URL.
 */
package com.quatevio.product.network.client;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.common.ApiUrls;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.common.UserAgentUtil;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.http.api.ApiService;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.Logger;
import com.founder.newaircloudCommon.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 用于请求返回结果的处理
public class RequestManager {

    /**
     * Holds the latest Call per key and is written by getRequest, postRequest,
     * postRequestWithHeaders and the signed variants. A second request with the same key replaces
     * the earlier entry. The key is the url passed in, or request_url for getSignedRequest and
     * signedRequestWithIds.
     */
    private HashMap<String, Call> calls = new HashMap<String, Call>();
    /**
     * Public so that BitmapDecodeTask can store decoded bitmaps in it; fetchAppToken also keeps
     * the app token here under "app_token".
     */
    public CacheManager cacheManager;
    /**
     * Created in the constructor. Most request methods recreate it if it is null, but loadBitmap,
     * downloadFileIfOnline and downloadFile use it as it is.
     */
    ApiService apiService;
    /**
     * Marked volatile so that the double-checked locking in getInstance never publishes a
     * reference before the constructor's field writes are visible to other threads.
     */
    private static volatile RequestManager instance;

    private RequestManager() {
        WeakReference<HashMap<String, Call>> wr_calls = new WeakReference<HashMap<String, Call>>(calls);
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        apiService = ServiceFactory.create(ApiService.class);
    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from building two instances.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class){
                if(instance == null){
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Plain GET. When callback is non-null, onStart fires synchronously on the calling thread
     * before the call is enqueued, and exactly one of onSuccess or onFailure follows
     * asynchronously.
     */
    public Call getRequest(final String url, final ResponseCallback callback) {
        Logger.info("simpleGetRequest urlParams ", url);
        if (callback != null)
            callback.onStart();
        if(null == apiService){
            apiService = ServiceFactory.create(ApiService.class);
        }
        Call call = apiService.get(url, UserAgentUtil.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure( Call call, Throwable t) {
                if (callback != null)
                    callback.onFailure("");
            }

            @Override
            public void onResponse( Call call,  Response response) {
                // An HTTP error status reports onFailure(""), while a missing body below reports
                // "no return value : ", so callers can tell the two cases apart.
                if (null == response || !response.isSuccessful()){
                    if (callback != null) {
                        callback.onFailure("");
                    }
                    return;
                }

                // The text passed to onSuccess is the body's toString(), so what callers receive
                // depends on the body type the ApiService method yields.
                if (response.body() == null || response.body().toString() == null){
                    if (callback != null) {
                        callback.onFailure("no return value : ");
                    }
                    return;
                }
                // 接口返回的数据结果
                if (callback != null)
                    callback.onSuccess(response.body().toString());
            }
        });
        // Stored after enqueue under the raw url; a repeated url overwrites the earlier Call.
        calls.put(url, call);
        return call;
    }

    /**
     * Follows the same flow as getRequest but adds query parameters. Here an HTTP error status and
     * a missing body both report "no return value : ", and the Call is returned without being
     * stored in calls.
     */
    public Call getRequestWithParams(final String url, HashMap params, final ResponseCallback callback) {
        if (callback != null)
            callback.onStart();
        if(null == apiService){
            apiService = ServiceFactory.create(ApiService.class);
        }
        Call call = apiService.getWithParams(url, params, UserAgentUtil.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure( Call call, Throwable t) {
                if (callback != null)
                    callback.onFailure("");
            }

            @Override
            public void onResponse( Call call,  Response response) {
                if (null == response || !response.isSuccessful()) {
                    if (callback != null) {
                        callback.onFailure("no return value : ");
                    }
                    return;
                }
                if (response.body() == null || response.body().toString() == null){
                    if (callback != null) {
                        callback.onFailure("no return value : ");
                    }
                    return;
                }
                // 接口返回的数据结果
                if (callback != null)
                    callback.onSuccess(response.body().toString());
            }
        });
        return call;
    }

    /**
     * Public entry for a signed column request. retried starts false, so one token refresh is
     * allowed.
     */
    public Call[] getSignedRequest(final String request_url, final String version,final ResponseCallback callback) {
        return getSignedRequest(request_url, version, callback, false);
    }

    /**
     * Returns a one-element array that the token callback fills. If the token came from the cache,
     * fetchAppToken calls onSuccess synchronously and the array already holds the Call when this
     * returns. After a network token fetch it is filled later, so only a later read of calls[0]
     * sees the Call.
     */
    private Call[] getSignedRequest(final String request_url, final String version, final ResponseCallback callback, final boolean retried) {
        final Call[] calls = new Call[1];
        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {
            // Left empty, so the caller's onStart fires only once the token is ready, just before
            // the real request is enqueued. A failed token fetch therefore reaches the caller as
            // onFailure without any onStart.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String token) {
                HashMap<String, String> map = ApiUrls.buildHeaders();
                try {
                    // The signed string joins tenant, nonce, timeStamp, version, request_url,
                    // deviceID and source in that order with no separators, keyed by the token.
                    // The headers sent below come from the same map, so the signed and the sent
                    // values match.
                    String result = SignUtils.sign(token,
                            map.get("tenant") + map.get("nonce") + map.get("timeStamp") + map.get("version") + request_url + map.get("deviceID") + map.get("source"));
                    String url;
                    // An empty version selects getColumnsUrl; any other version is carried into
                    // the URL by getColumnsVersionUrl.
                    if(StringUtils.isEmpty(version)){
                        url = ApiUrls.getColumnsUrl(map.get("sid"), request_url, map.get("deviceID"), map.get("uid"), map.get("source"), result);
                    }else {
                        url = ApiUrls.getColumnsVersionUrl(map.get("sid"), request_url, map.get("deviceID"), version, map.get("uid"), map.get("source"), result);
                    }
                    Logger.info("simpleGetRequest urlParams ", url);
                    if (callback != null)
                        callback.onStart();
                    if(null == apiService){
                        apiService = ServiceFactory.create(ApiService.class);
                    }
                    // The token is the third argument of getSigned, beside the signed header
                    // values. The user agent comes from the header map, not from UserAgentUtil.
                    Call call = apiService.getSigned(url, map.get("tenant"), token, map.get("timeStamp"), map.get("nonce"), map.get("version"), map.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure( Call call, Throwable t) {
                            if (callback != null)
                                callback.onFailure("");
                        }

                        @Override
                        public void onResponse( Call call,  Response response) {
                            if (null == response || !response.isSuccessful()) {
                                // onFailure(null, null) invokes this Callback's own onFailure, so
                                // the caller receives onFailure("").
                                onFailure(null, null);
                                return;
                            }

                            if (response.body() == null || response.body().toString() == null){
                                if (callback != null) {
                                    callback.onFailure("no return value : ");
                                }
                                return;
                            }
                            String returnStr = response.body().toString();
                            // Examples of how a reply is handled. On the first try,
                            // {"success":false,"msg":"appToken invalid"} clears the cached token
                            // and retries, and the same reply on the retry reports onFailure("").
                            // {"success":true,"msg":"ok"} also fails, because only replies lacking
                            // success or msg reach onSuccess, and they arrive as the raw string.
                            // An empty body, or one that is not a JSON object, fails too.
                            if (!StringUtils.isEmpty(returnStr)) {
                                try {
                                    JSONObject json = new JSONObject(returnStr);
                                    if (json.has("success") && json.has("msg")) {
                                        if (!json.optBoolean("success")) {
                                            if (!retried && json.optString("msg").contains("appToken")) {
                                                // appToken失效：清除缓存后重新请求
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                // The cache is cleared first so that fetchAppToken
                                                // requests a fresh token. retried=true caps the
                                                // chain at one retry, and the caller receives
                                                // onStart a second time. The retry builds its own
                                                // array, so the array returned to the first caller
                                                // keeps the first Call.
                                                getSignedRequest(request_url, version, callback, true);
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                        return;
                                    } else {
                                        // 没有success和msg字段，直接返回值
                                        // 接口返回的数据结果
                                        if (callback != null)
                                            callback.onSuccess(returnStr);
                                    }
                                } catch (Exception e) {
                                    Logger.info("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                    // Recorded after enqueue, keyed by request_url rather than the full
                    // signed URL.
                    calls[0] = call;
                    RequestManager.this.calls.put(request_url, call);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    if (callback != null)
                        callback.onFailure("");
                }
            }

            @Override
            public void onFailure(String message) {
                if (callback != null)
                    callback.onFailure("");
            }
        });
        return calls;
    }


    /**
     * Like getSignedRequest, but the caller passes a url that already carries a query string. The
     * signature covers request_url, not url. As in the other signed requests, a failed token
     * fetch reaches the caller as onFailure("").
     */
    public Call[] getUrlRequest(final String url, final String request_url, final ResponseCallback callback) {
        return getUrlRequest(url, request_url, callback, false);
    }

    /**
     * Shares getSignedRequest's token, sign and single-retry flow but builds the final URL by
     * appending to url. Failures here call the caller's onFailure("") directly rather than through
     * onFailure(null, null), which gives the same result.
     */
    private Call[] getUrlRequest(final String url, final String request_url, final ResponseCallback callback, final boolean retried) {
        final Call[] calls = new Call[1];
        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String token) {
                HashMap<String, String> map = ApiUrls.buildHeaders();
                try {
                    String result = SignUtils.sign(token,
                            map.get("tenant") + map.get("nonce") + map.get("timeStamp") + map.get("version") + request_url + map.get("deviceID") + map.get("source"));
                    // For example, url "list?id=5" becomes
                    // "list?id=5&deviceID=<deviceID>&source=<source>&sign=<signature>", with the
                    // values taken from the same header map that was signed.
                    final String urlNew = url + "&deviceID=" + map.get("deviceID") + "&source=" + map.get("source") + "&sign=" + result;
                    Logger.info("simpleGetRequest urlParams ", urlNew);
                    if (callback != null)
                        callback.onStart();
                    if(null == apiService){
                        apiService = ServiceFactory.create(ApiService.class);
                    }
                    // Assigned before enqueue, so calls[0] is set as soon as the token is
                    // available, on whichever thread delivered it.
                    calls[0] = apiService.getSigned(urlNew,
                            map.get("tenant"), token, map.get("timeStamp"), map.get("nonce"), map.get("version"), map.get("UserAgent"));
                    calls[0].enqueue(new Callback() {
                        @Override
                        public void onFailure( Call call, Throwable t) {
                            if (callback != null)
                                callback.onFailure("");
                        }

                        @Override
                        public void onResponse( Call call,  Response response) {
                            if (null == response || !response.isSuccessful()) {
                                if (callback != null) {
                                    callback.onFailure("");
                                }
                                return;
                            }

                            if (response.body() == null || response.body().toString() == null){
                                if (callback != null) {
                                    callback.onFailure("no return value : ");
                                }
                                return;
                            }
                            String returnStr = response.body().toString();
                            if (!StringUtils.isEmpty(returnStr)) {
                                try {
                                    JSONObject json = new JSONObject(returnStr);
                                    if (json.has("success") && json.has("msg")) {
                                        if (!json.optBoolean("success")) {
                                            if (!retried && json.optString("msg").contains("appToken")) {
                                                // appToken失效：清除缓存后重新请求
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                // Retries once with retried=true after the cached
                                                // token has been dropped. The retry records its own
                                                // entry under url when its own fetchAppToken
                                                // returns.
                                                getUrlRequest(url, request_url, callback, true);
                                            } else {
                                                if (callback != null)
                                                    callback.onFailure("");
                                            }
                                        } else {
                                            if (callback != null)
                                                callback.onFailure("");
                                        }
                                        return;
                                    } else {
                                        // 没有success和msg字段，直接返回值
                                        // 接口返回的数据结果
                                        if (callback != null)
                                            callback.onSuccess(returnStr);
                                    }
                                } catch (Exception e) {
                                    Logger.info("JSON", "JSON:" + e.getMessage());
                                    if (callback != null)
                                        callback.onFailure("");
                                }
                            } else {
                                if (callback != null)
                                    callback.onFailure("");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    if (callback != null)
                        callback.onFailure("");
                }
            }

            @Override
            public void onFailure(String message) {
                if (callback != null)
                    callback.onFailure("");
            }
        });
        // Runs once fetchAppToken has returned. calls[0] holds the Call only if the token came
        // from the cache; after a network token fetch it is still null here, and null is what gets
        // stored under url.
        RequestManager.this.calls.put(url, calls[0]);
        return calls;
    }

    /**
     * Always downloads, without reading the cache and without calling onStart. BitmapCallback and
     * BitmapDecodeTask decode the body on a new thread and store the bitmap under cacheKey before
     * calling onSuccess.
     */
    public void loadBitmap(String url, final String cacheKey, final ResponseCallback callback) {
        apiService.download(url, UserAgentUtil.getUserAgent())
                .enqueue(new BitmapCallback(this, cacheKey, callback));
    }

    /**
     * POST counterpart of getRequest, with the same result handling and the same storage of the
     * Call under url.
     */
    public Call postRequest(String url, final ResponseCallback callback) {
        Logger.info("simpleGetRequest urlParams ", url);
        if (callback != null)
            callback.onStart();
        if(null == apiService){
            apiService = ServiceFactory.create(ApiService.class);
        }
        Call call = apiService.post(url, UserAgentUtil.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure( Call call, Throwable t) {
                if (callback != null)
                    callback.onFailure("");
            }

            @Override
            public void onResponse( Call call,  Response response) {

                if (null == response || !response.isSuccessful()) {
                    if (callback != null) {
                        callback.onFailure("");
                    }
                    return;
                }
                if (response.body() == null || response.body().toString() == null){
                    if (callback != null) {
                        callback.onFailure("no return value : ");
                    }
                    return;
                }
                // 接口返回的数据结果
                if (callback != null)
                    callback.onSuccess(response.body().toString());
            }
        });
        calls.put(url, call);
        return call;
    }

    /**
     * POST counterpart of getRequestWithParams. Both failure kinds report "no return value : ",
     * and the Call is not stored in calls.
     */
    public Call postRequestWithParams(final String url, HashMap params, final ResponseCallback callback) {
        if (callback != null)
            callback.onStart();
        if(null == apiService){
            apiService = ServiceFactory.create(ApiService.class);
        }
        Call call = apiService.postWithParams(url, params, UserAgentUtil.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure( Call call, Throwable t) {
                if (callback != null)
                    callback.onFailure("");
            }

            @Override
            public void onResponse( Call call,  Response response) {
                if (null == response || !response.isSuccessful()) {
                    if (callback != null) {
                        callback.onFailure("no return value : ");
                    }
                    return;
                }
                if (response.body() == null || response.body().toString() == null){
                    if (callback != null) {
                        callback.onFailure("no return value : ");
                    }
                    return;
                }
                // 接口返回的数据结果
                if (callback != null)
                    callback.onSuccess(response.body().toString());
            }
        });
        return call;
    }

    /**
     *  下载文件（存储不可用时提示下载失败）
     *
     */
    public void downloadFileIfOnline(String url, String filePath,  ResponseCallback callback) {
        // When storage is unavailable, only a toast is shown and callback receives nothing, not
        // even onFailure. Otherwise FileSaveCallback and FileSaveTask write the file on a worker
        // thread.
        if (StoragePaths.isStorageAvailable()) {
            apiService.download(url, UserAgentUtil.getUserAgent())
                    .enqueue(new FileSaveCallback(this, filePath, callback));
        } else {
            ToastUtil.showToast(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.down_fail));
        }
    }

    /**
     * Sends through getSigned, the same service method the signed GETs use, with a caller-supplied
     * header map and token. It fetches no token, signs nothing and does not inspect the reply as
     * JSON. Keys missing from map are passed as null. The array is filled before return, and the
     * Call is stored under url.
     */
    public Call[] postRequestWithHeaders(String url, HashMap<String, String> map, String token, final ResponseCallback callback) {
        final Call[] calls = new Call[1];
        Logger.debug("simpleGetRequest urlParams ", url);
        if (callback != null)
            callback.onStart();
        if(null == apiService){
            apiService = ServiceFactory.create(ApiService.class);
        }
        Call call = apiService.getSigned(url, map.get("tenant"), token, map.get("timeStamp"),
                map.get("nonce"), map.get("version"), map.get("UserAgent"));
        call.enqueue(new Callback() {
            @Override
            public void onFailure( Call call, Throwable t) {
                if (callback != null)
                    callback.onFailure("");
            }

            @Override
            public void onResponse( Call call,  Response response) {

                if (null == response || !response.isSuccessful()) {
                    if (callback != null) {
                        callback.onFailure("");
                    }
                    return;
                }
                if (response.body() == null || response.body().toString() == null){
                    if (callback != null) {
                        callback.onFailure("no return value : ");
                    }
                    return;
                }
                // 接口返回的数据结果
                if (callback != null)
                    callback.onSuccess(response.body().toString());
            }
        });
        RequestManager.this.calls.put(url, call);
        calls[0] = call;
        return calls;
    }



    /**
     * Public entry for an article request signed over request_url, id and pagetype. retried starts
     * false.
     */
    public Call[] signedRequestWithIds(final String request_url, final int id, final int pagetype, final ResponseCallback callback) {
        return signedRequestWithIds(request_url, id, pagetype, callback, false);
    }

    /**
     * Runs the same token, sign, enqueue and single-retry flow as the private getSignedRequest,
     * with the URL built by ApiUrls.getArticlesUrl. The returned array is filled under the same
     * rule, depending on whether the token came from the cache.
     */
    private Call[] signedRequestWithIds(final String request_url, final int id, final int pagetype, final ResponseCallback callback, final boolean retried) {
        final Call[] calls = new Call[1];
        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String token) {
                HashMap<String, String> map = ApiUrls.buildHeaders();
                try {
                    // id and pagetype enter the signed string as decimal text right after
                    // request_url. For example, request_url "r", id 12 and pagetype 3 contribute
                    // "r123", which is followed by deviceID and source.
                    String result = SignUtils.sign(token,
                            map.get("tenant") + map.get("nonce") + map.get("timeStamp") + map.get("version") + request_url + id + pagetype + map.get("deviceID") + map.get("source"));
                    String url = ApiUrls.getArticlesUrl(map.get("sid"), request_url, id, pagetype, map.get("deviceID"), map.get("uid"),  map.get("source"), result);

                    Logger.info("simpleGetRequest urlParams ", url);
                    if (callback != null)
                        callback.onStart();
                    if(null == apiService){
                        apiService = ServiceFactory.create(ApiService.class);
                    }
                    Call call = apiService.getSigned(url, map.get("tenant"), token, map.get("timeStamp"), map.get("nonce"), map.get("version"), map.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure( Call call, Throwable t) {
                            if (callback != null)
                                callback.onFailure("");
                        }

                        @Override
                        public void onResponse( Call call,  Response response) {

                            if (null == response || !response.isSuccessful()) {
                                onFailure(null, null);
                                return;
                            }

                            if (response.body() == null || response.body().toString() == null){
                                if (callback != null) {
                                    callback.onFailure("no return value : ");
                                }
                                return;
                            }
                            String returnStr = response.body().toString();
                            if (!StringUtils.isEmpty(returnStr)) {
                                try {
                                    JSONObject json = new JSONObject(returnStr);
                                    if (json.has("success") && json.has("msg")) {
                                        if (!json.optBoolean("success")) {
                                            if (!retried && json.optString("msg").contains("appToken")) {
                                                // appToken失效：清除缓存后重新请求
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                // Single retry after the cached token is removed.
                                                // Passing retried=true makes a second appToken
                                                // failure report onFailure("").
                                                signedRequestWithIds(request_url, id,  pagetype, callback, true);
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                        return;
                                    } else {
                                        // 没有success和msg字段，直接返回值
                                        // 接口返回的数据结果
                                        if (callback != null)
                                            callback.onSuccess(returnStr);
                                    }
                                } catch (Exception e) {
                                    Logger.info("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                    calls[0] = call;
                    // Keyed by request_url alone, so requests for different ids or page types on
                    // the same request_url replace each other's entry.
                    RequestManager.this.calls.put(request_url, call);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    if (callback != null)
                        callback.onFailure("");
                }
            }

            @Override
            public void onFailure(String message) {
                if (callback != null)
                    callback.onFailure("");
            }
        });
        return calls;
    }

    /**
     * PUT counterpart of getRequestWithParams, with the same failure messages; the Call is not
     * stored in calls.
     */
    public Call putRequestWithParams(final String url, HashMap params, final ResponseCallback callback) {
        if (callback != null)
            callback.onStart();
        if(null == apiService){
            apiService = ServiceFactory.create(ApiService.class);
        }
        Call call = apiService.put(url,params,UserAgentUtil.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure( Call call, Throwable t) {
                if (callback != null)
                    callback.onFailure("");
            }

            @Override
            public void onResponse( Call call,  Response response) {

                if (null == response || !response.isSuccessful()) {
                    if (callback != null) {
                        callback.onFailure("no return value : ");
                    }
                    return;
                }
                if (response.body() == null || response.body().toString() == null){
                    if (callback != null) {
                        callback.onFailure("no return value : ");
                    }
                    return;
                }
                // 接口返回的数据结果
                if (callback != null)
                    callback.onSuccess(response.body().toString());
            }
        });
        return call;
    }

    /**
     *  下载文件
     *
     */
    public void downloadFile(String url, String filePath, ResponseCallback callback) {
        // Unlike downloadFileIfOnline, this method does not check storage availability. It writes
        // through FileDownloadCallback and FileDownloadTask, which use
        // StoragePaths.saveDownloadedFile.
        apiService.download(url, UserAgentUtil.getUserAgent())
                   .enqueue(new FileDownloadCallback(this, filePath, callback));

    }



    /**
     * Delivers an app token to callback, with onStart first. If the "app_token" cache entry is
     * set, onSuccess runs synchronously inside this call. Otherwise a token request is enqueued
     * and the result arrives asynchronously. Each signed request method depends on this and leaves
     * its own onStart handler empty.
     */
    public void fetchAppToken(final ResponseCallback callback) {
        if (callback != null)
            callback.onStart();
        String oldToken = cacheManager.get("app_token");
        // Any non-empty cached value is returned without contacting the server.
        if (!StringUtils.isEmpty(oldToken)) {
            if (callback != null) {
                callback.onSuccess(oldToken);
                Logger.info("AppTokenMsg:", "result cache!");
            }
            return;
        }

        HashMap<String, String> headers = ApiUrls.buildHeaders();
        try {
            // Here the signing key is the deviceID, not a token, and the signed string contains no
            // URL: it joins tenant, nonce, timeStamp, version, deviceID and source in that order.
            String signed = SignUtils.sign(headers.get("deviceID"),
                    headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + headers.get("deviceID")
                    + headers.get("source"));

            HashMap params = new HashMap();
            params.put("sid", headers.get("sid"));
            params.put("deviceID", headers.get("deviceID"));
            params.put("source", headers.get("source"));

            params.put("sign", signed);

            if(null == apiService){
                apiService = ServiceFactory.create(ApiService.class);
            }
            // The tenant, timeStamp, nonce, version and user agent sent with the request come from
            // the same buildHeaders map that was signed.
            Call call = apiService.getAppToken("https://h5.app-host.example/api/getAppToken?", params, headers.get("tenant"), headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"));
            call.enqueue(new Callback() {
                @Override
                public void onFailure( Call call, Throwable t) {

                    Logger.debug("AppTokenMsg:", "result is failure!");
                    Logger.debug("AppTokenMsg:", "result is failure! msg：" + t.getMessage());
                    if (callback != null)
                        callback.onFailure("");
                }

                @Override
                public void onResponse( Call call,  Response response) {
                    if (null == response || !response.isSuccessful()) {
                        // fail callback
                        Logger.debug("AppTokenMsg:", "result is failure! onFail");
                        Logger.debug("AppTokenMsg:", "result is failure! onFail的msg:" + response.message());
                        if (callback != null)
                            callback.onFailure("");
                        return;
                    }

                    String s = response.body().toString();
                    if (!StringUtils.isEmpty(s)) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // optBoolean reads a missing success field as false, so such a reply
                            // fails just like an explicit false.
                            if (!json.optBoolean("success")) {
                                // token未成功获得
                                Logger.debug("AppTokenMsg:", json.optString("msg"));
                                if (callback != null)
                                    callback.onFailure("");
                            } else {
                                // A missing authtoken reads as "", which is still cached and
                                // passed to onSuccess; the next fetchAppToken treats that empty
                                // entry as no token and fetches again.
                                String token = json.optString("authtoken");//获得Token
                                int expire = json.optInt("expires_in");//有效时间
                                // The token is cached for 98% of expires_in, truncated: 7200
                                // stores 7056, and 10 stores 9, because 9.8 is cut down. A missing
                                // expires_in reads as 0 through optInt and passes a lifetime of 0.
                                cacheManager.put("app_token", token, (int)(expire*0.98));
                                // response callback
                                Logger.info("AppTokenMsg:", "result is successful!");
                                if (callback != null)
                                    callback.onSuccess(token);
                            }
                        } catch (Exception e) {
                            Logger.debug("AppTokenMsg:", e.getMessage());
                            if (callback != null)
                                callback.onFailure("");
                        }
                    } else {
                        Logger.debug("AppTokenMsg:", "result is blank!");
                        if (callback != null)
                            callback.onFailure("");
                    }

                }
            });
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            if (callback != null) {
                Logger.debug("AppTokenMsg:", "GeneralSecurityException result is failure! msg：" + e.getMessage());
                callback.onFailure("");
            }
        }

    }

}
