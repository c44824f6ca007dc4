/*
 * Loads a page of news list JSON, combining a signed network request with a string cache keyed by
 * request URL. Each load first obtains an app token and signs the request parameters with it. It
 * then builds the URL, optionally serves a cached copy and enqueues the Retrofit call; a
 * successful bracketed JSON response replaces the cache entry. Failures fall back to the cached
 * copy unless refresh is set, and a server message naming appToken triggers one retry after the
 * stored token is removed.
 */
package com.quatevio.product.home.model;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.ApiUrls;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.util.StringUtils;
import com.founder.newaircloudCommon.util.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListLoader {

    private static volatile NewsListLoader instance;
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    private NewsListLoader() {
    }

    public static NewsListLoader getInstance() {
        if (instance == null) {
            synchronized (NewsListLoader.class) {
                if (instance == null) {
                    instance = new NewsListLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Every external call starts with retried false, so at most one token retry follows.
     */
    public void loadNewsList(final int typeId, final int pageIndex, final int pageSize, final int count, final boolean refresh, final boolean needCache, final ResponseCallback callback) {
        loadNewsList(typeId, pageIndex, pageSize, count, refresh, needCache, callback, false);
    }

    private void loadNewsList(final int typeId, final int pageIndex, final int pageSize, final int count, final boolean refresh, final boolean needCache, final ResponseCallback callback, final boolean retried) {
        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {
            @Override
            public void onSuccess(final String appToken) {

                HashMap<String, String> headers = ApiUrls.buildHeaders();
                try {
                    // The signed text is a plain concatenation in this fixed order with no
                    // separators, so typeId 3, pageIndex 1 and pageSize 20 contribute the digits
                    // 3120; changing the order or adding a field changes every signature.
                    String sign = SignUtils.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + typeId + pageIndex + pageSize + headers.get("deviceID") + headers.get("source"));
                    String url = ApiUrls.getArticlesRecUrl(headers.get("sid"), typeId,
                            pageIndex, pageSize, headers.get("deviceID"), ReaderApplication.getInstace().getResources().getString(R.string.version),
                            count, headers.get("uid"), refresh, headers.get("source"), sign);

                    Logger.debug("", "-loadNewsList-urlParams:" + url);

                    // The URL string built from these parameters forms the cache key, so a hit
                    // needs the identical URL from an earlier load.
                    String cacheData = cache.getAsString("news_list_" + url);
                    // Cached text counts only when it is non-null, non-empty, not the word null in
                    // any letter case, and refresh is false.
                    if (cacheData != null
                            && !"null".equalsIgnoreCase(cacheData)
                            && cacheData.length() > 0
                            && !refresh) {
                        //从缓存加载数据
                        if(callback != null && needCache){
                            // needCache only controls this early delivery; the network request
                            // below still runs, so the callback can receive onSuccess twice, once
                            // from cache and once from the server.
                            callback.onStart();
                            Logger.debug("loadNewsList", "loadNewsList-result:" + cacheData);
                            callback.onSuccess(cacheData);

                        }
                    }

                    // When cached data was delivered, onStart fires a second time here, giving the
                    // order start, cached success, start, then the network outcome.
                    if (callback != null) {
                        callback.onStart();
                    }

                    // The app token is passed as the body argument of the request.
                    Call<String> call = NewsApiClient.getInstance().fetchNewsList(url, headers, appToken);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Also reached directly from onResponse with null arguments, which
                            // this body ignores; without a usable cache entry, or with refresh
                            // set, the caller gets onError with an empty message.
                            if (callback != null) {
                                //从缓存加载数据
                                String cacheData = cache.getAsString("news_list_" + url);
                                if (cacheData != null
                                        && !"null".equalsIgnoreCase(cacheData)
                                        && cacheData.length() > 0
                                        && !refresh) {
                                    Logger.debug("loadNewsList", "loadNewsList-result:" + cacheData);
                                    callback.onSuccess(cacheData);
                                }else{
                                    callback.onError("");
                                }
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String resp = response.body().toString();
                                    if (!StringUtils.isEmpty(resp)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(resp);
                                            // A body carrying both success and msg never reaches
                                            // the caching branch: it ends in the token retry or in
                                            // onFailure.
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                if (!jsonObject.optBoolean("success")) {
                                                    // retried guards the recursion: the second load runs
                                                    // with it set, so a repeated token complaint falls
                                                    // through to onFailure instead of looping.
                                                    if (!retried && jsonObject.optString("msg").contains("appToken")) {
                                                        // token rejected: drop the cached one and request again once
                                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                        loadNewsList(typeId, pageIndex, pageSize, count, refresh, needCache, callback, true);
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                    return;
                                                }
                                                onFailure(null, null);
                                            } else {
                                                // The body is known non-null here; text that is not
                                                // bracketed is still handed to onSuccess but never
                                                // cached.
                                                if (isJsonString(response.body().toString())) {
                                                    Logger.debug("AAA-loadNewsList", "AAA--loadNewsList:" + response.body().toString());
                                                    cache.put("news_list_" + url, response.body().toString());
                                                }
                                                if (callback != null) {
                                                    callback.onSuccess(response.body().toString());
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Any exception in the try block, including one thrown
                                            // by callback.onSuccess, routes to onFailure, which
                                            // may then deliver cached data or onError.
                                            Logger.debug("JSON", "JSON:" + e.getMessage());
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                } catch (
                        GeneralSecurityException e) {
                    // When signing fails only the stack trace is printed; no request is made and
                    // the callback receives no call.
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            // A failed token fetch ends here with no call to the loader's callback.
            @Override
            public void onError(String error) {

            }
        });
    }

    // Only bracketed JSON arrays or objects are cached
    final boolean isJsonString(String json) {
        // For example "[1,2]" and "{}" pass, "{\"a\":1" fails the end check, and an empty string
        // or one with leading whitespace returns false since no prefix matches.
        if (json.startsWith("[")) {
            return json.endsWith("]");
        } else if (json.startsWith("{")) {
            return json.endsWith("}");
        }
        return false;
    }

}
