/*
 * Central singleton for loading the remote config, the column list for each tenant, and the news
 * template. The config and column loads first obtain an app token through RequestManager and sign
 * their request with SignUtils. They then serve or refresh values in a CacheManager under keys
 * such as "cache_config" and "cache_allColumns_<tenant>", and report through a ResponseCallback.
 * The config reply is handled by ConfigFetchListener and ConfigCallback, which reach back into
 * this object's cache, service and configCall. The template path copies and unpacks the bundled
 * zip, then downloads and unpacks the remote one through TemplateDownloadCallback and
 * TemplateUnpackTask.
 */
package com.quatevio.product.network;

import android.content.res.AssetManager;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.bean.NewColumn;
import com.quatevio.product.common.ApiUrls;
import com.quatevio.product.common.StoragePaths;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ApiLock;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.http.api.ApiService;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.quatevio.product.network.client.RequestManager;
import com.quatevio.product.column.presenter.SignUtils;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.beans.ColumnsResponse;
import com.founder.newaircloudCommon.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TemplateRepository {
    private static volatile TemplateRepository instance;
    // 缓存管理
    public CacheManager cache;

    // 网络请求
    ApiService service;
    /**
     * Set by ConfigFetchListener when the config request is enqueued, so cancelRequests can reach
     * it; the public cache field above is likewise shared with the package's callbacks and with
     * TemplateUnpackTask.
     */
    Call configCall;
    private Call columnsCall;

    private TemplateRepository() {
        cache = CacheManager.get(ReaderApplication.applicationContext);
        service = ServiceFactory.create(ApiService.class);
    }

    public static TemplateRepository getInstance() {
        if (instance == null) {
            // Locks on ApiLock.class rather than this class; the volatile field makes the double
            // check hold across threads.
            synchronized (ApiLock.class) {
                if (instance == null) {
                    instance = new TemplateRepository();
                }
            }
        }
        return instance;
    }

    // ====================== 配置文件相关方法 ======================
    public void loadConfig( ResponseCallback callback) {
        // 获取app_token并请求配置文件
        RequestManager.getInstance().fetchAppToken(new ConfigFetchListener(this,callback));
    }

    // ====================== 模板文件加载相关方法 ======================

    public Call downloadTemplate(String url, ResponseCallback callback) {
        // onStart fires before the cache check, so a cached template gives onStart and then
        // onSuccess(null) at once.
        if (callback != null) {
            callback.onStart();
        }
        // 取URL最后一段作为模板文件名
        String path = "";
        if(url != null){
            // Example: "a/b/news.zip" gives "news.zip"; a string with no "/" is kept whole, since
            // lastIndexOf returns -1 and the slice starts at 0.
            path = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());
        }

        // 检查是否已缓存
        if (isTemplateCached(path)) {
            // On a hit the method returns null instead of a Call, so callers must allow null.
            if (callback != null) {
                callback.onSuccess(null);
            }
            return null;
        }

        //使用本地模板
        AssetManager assetManager = ReaderApplication.getInstace().getAssets();
        InputStream in = null;
        FileOutputStream out = null;
        // The bundled template is copied to templateDir as localTemplate.zip and unpacked with no
        // font stream, before the network download and whatever that download's result; an
        // IOException here is only printed and the download still goes ahead.
        try {
            in = assetManager.open("template/localClientTemplate.zip");
            File outFile = new File(StoragePaths.templateDir, "localTemplate.zip");
            out = new FileOutputStream(outFile);
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            StoragePaths.unzipTemplate(ReaderApplication.getInstace(), StoragePaths.getTemplatePath(), 0, null);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 使用ApiClient构建请求并执行
        Call call = ApiClient.getInstance().getTemplateFileCall(url, path);
        // The returned Call lets the caller cancel the download; cancelRequests does not track it.
        call.enqueue(new TemplateDownloadCallback(this, callback, path));
        return call;
    }

    public void loadAllColumns(String tenant,  ResponseCallback callback) {
        loadAllColumns(tenant, callback, false);
    }

    /**
     * tokenRetried is true only on the single rerun after an appToken error reply, which keeps a
     * repeated token error from looping.
     */
    private void loadAllColumns(String tenant,  ResponseCallback callback, boolean tokenRetried) {
        // 1. 获取app_token
        RequestManager.getInstance().fetchAppToken(new ResponseCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                // 2. 构建请求参数
                HashMap<String, String> headers = ApiUrls.buildHeaders();

                // Unlike the config signature, the tenant argument sits between version and
                // deviceID, while the header tenant still leads: tenant, nonce, timeStamp,
                // version, tenant argument, deviceID, source.
                try {
                    // 3. 生成签名
                    String sign_allColumns = SignUtils.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + tenant + headers.get("deviceID") + headers.get("source"));

                    // 4. 构建请求URL
                    String allColumnsUrl = ApiUrls.getColumnsVersionUrl(headers.get("sid"), tenant, headers.get("deviceID"), ReaderApplication.getInstace().getResources().getString(R.string.version), headers.get("uid"), headers.get("source"), sign_allColumns);

                    if (callback != null) {
                        callback.onStart();
                    }

                    // 5. 检查缓存
                    boolean hasCache = false;
                    // A non-empty cached column list is handed over at once. From then on,
                    // hasCache silences onError on failure and the onSuccess for fresh data, which
                    // then only refreshes the cache and the change flag.
                    String allColumnsCache = cache.getAsString("cache_allColumns_" + tenant);
                    if (allColumnsCache != null &&allColumnsCache.length() > 0 ) {
                        hasCache = true;
                        if (callback !=null){
                            Logger.debug("BBB","BBB:----8----"+tenant);
                            callback.onSuccess(allColumnsCache);
                        }
                    }

                    // 6. 执行网络请求
                    columnsCall = ApiClient.getInstance().getColumnsCall(allColumnsUrl, headers, appToken);
                    // Copied into an effectively final local so the anonymous Callback below can
                    // read it.
                    boolean finalHasCache = hasCache;
                    // columnsCall holds this call so cancelRequests can stop it; a later load
                    // replaces the reference.
                    columnsCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Network failures and the error replies routed here stay silent when
                            // the cached list was already served.
                            if (!finalHasCache) {
                                if (callback != null) {
                                    callback.onError("");
                                }
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String responseStr = response.body().toString();
                                    if (!StringUtils.isEmpty(responseStr)) {
                                        // 在这里处理JSON数据
                                        try {
                                            // A reply carrying both "success" and "msg" is treated
                                            // as an error envelope even when success is true; only
                                            // a reply without them is column data. Any exception
                                            // while parsing or comparing, a null columnName
                                            // included, is caught below and sent to onFailure.
                                            JSONObject jsonResponse = new JSONObject(responseStr);
                                            // 检查是否同时包含success和msg字段
                                                if (jsonResponse.has("success") && jsonResponse.has("msg")) {
                                                    if (!jsonResponse.optBoolean("success")) {
                                                        String msgValue = jsonResponse.optString("msg");
                                                        // Drops the cached token and reruns the whole load once.
                                                        // That repeats onStart and, if a cache exists, the
                                                        // cached onSuccess.
                                                        if (msgValue.contains("appToken") && !tokenRetried) {
                                                            // 清除app_token后重新请求
                                                            CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);
                                                            // This local cache shadows the field of the same
                                                            // name; both are obtained from CacheManager.get with
                                                            // the application context.
                                                            cache.remove("app_token");

                                                            loadAllColumns(tenant, callback, true);
                                                        } else {
                                                            // The retried run ends as a plain failure here.
                                                            onFailure(null, null);
                                                        }
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                // Compares the new column list with the cached one
                                                // and records the result under
                                                // "serverColumnChange_<tenant>": "1" for a change
                                                // and "0" otherwise. With no cache, an unparsable
                                                // side or a null columns list, the flag is left
                                                // untouched.
                                                String allColumnsCache = cache.getAsString("cache_allColumns_" + tenant);
                                                Logger.debug("BBB","BBB:----9--0--"+tenant);
                                                Logger.debug("BBB","BBB:----9--1--"+allColumnsCache);
                                                if (!StringUtils.isEmpty(allColumnsCache)) {
                                                    ColumnsResponse allColumnsResponseOld = ColumnsResponse.objectFromData(allColumnsCache);
                                                    ColumnsResponse allColumnsResponseNew = ColumnsResponse.objectFromData(response.body().toString());
                                                    if ( allColumnsResponseOld != null && allColumnsResponseNew != null){
                                                        if (allColumnsResponseOld.columns !=null &&allColumnsResponseNew.columns != null){
                                                            int j = 0;
                                                            // Example: 3 cached columns against 4 new ones sets
                                                            // "1" without comparing entries.
                                                            if(allColumnsResponseOld.columns.size() == allColumnsResponseNew.columns.size()){
                                                                for (int i = 0; i < allColumnsResponseOld.columns.size(); i++) {
                                                                    j = i;
                                                                    NewColumn columnOld = allColumnsResponseOld.columns.get(i);
                                                                    NewColumn columnNew = allColumnsResponseNew.columns.get(i);
                                                                    // A version change counts only when both versions
                                                                    // are non-empty: "2" against "3" sets "1", while ""
                                                                    // against "3" goes on to the other checks.
                                                                    if (!StringUtils.isEmpty(columnOld.version) && !StringUtils.isEmpty(columnNew.version) && !columnOld.version.equals(columnNew.version)) {
                                                                        Logger.debug("BBB","BBB:----1----"+tenant);

                                                                        cache.put("serverColumnChange_" + tenant, "1");
                                                                        break;
                                                                    }

                                                                    // Also a change: names that differ ignoring case, a
                                                                    // different columnID, a keyword on one side only, or
                                                                    // two non-empty keywords that differ. For example,
                                                                    // "sport" against "" sets "1".
                                                                    if (!columnOld.columnName.equalsIgnoreCase(columnNew.columnName)
                                                                            || columnOld.columnID != columnNew.columnID
                                                                            || (((!StringUtils.isEmpty(columnOld.keyword) && StringUtils.isEmpty(columnNew.keyword)) ||
                                                                            (StringUtils.isEmpty(columnOld.keyword) && !StringUtils.isEmpty(columnNew.keyword))) ||
                                                                            (!StringUtils.isEmpty(columnOld.keyword) && !StringUtils.isEmpty(columnNew.keyword) && !columnOld.keyword.equals(columnNew.keyword)))
                                                                    ) {
                                                                        Logger.debug("BBB","BBB:----2----"+tenant);

                                                                        cache.put("serverColumnChange_" + tenant, "1");
                                                                        break;
                                                                    }
                                                                }
                                                                Logger.info("onResponse", j + " : " + allColumnsResponseOld.columns.size());
                                                                // Reads the stored flag, so a "1" from an earlier
                                                                // load stays "1" even when this list matches; this
                                                                // method never resets it to "0".
                                                                if (!"1".equals(TemplateRepository.getInstance().cache.getAsString("serverColumnChange_" + tenant))) {
                                                                    Logger.debug("BBB","BBB:----3----"+tenant);

                                                                    cache.put("serverColumnChange_" + tenant, "0");
                                                                }
                                                            }else{
                                                                Logger.info("onResponse","数据变化 size 不相等");
                                                                Logger.debug("BBB","BBB:----0----"+tenant);
                                                                cache.put("serverColumnChange_" + tenant, "1");
                                                            }
                                                        }else {
                                                            Logger.debug("BBB","BBB:----6----"+tenant);
                                                        }
                                                    }else {
                                                        Logger.debug("BBB","BBB:----5----"+tenant);
                                                    }
                                                }else {
                                                    Logger.debug("BBB","BBB:----8----"+tenant);
                                                }
                                                // Once the reply is column data, the fresh body
                                                // replaces the cache whether or not a change was
                                                // found.
                                                cache.put("cache_allColumns_" + tenant, response.body().toString());
                                                if (!finalHasCache) {
                                                    if (callback != null) {
                                                            callback.onSuccess(responseStr);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            Logger.debug("JSON", "JSON:" + e.getMessage());
                                            // 解析失败
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                } catch ( GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }

            // A token fetch failure is passed on to the callback.
            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });


    }

    // ====================== 辅助方法 ======================

    /**
     * 取消所有请求
     */
    public void cancelRequests() {
        // Retrofit reports a cancelled enqueued call through onFailure, so the cached-config
        // fallback, or the columns onError when nothing was cached, can still fire after this.
        if (configCall != null) {
            configCall.cancel();
            configCall = null;
        }
        if (columnsCall != null) {
            columnsCall.cancel();
            columnsCall = null;
        }
    }

    /**
     * True only when the stored "cache_Template_Name_" equals templateName and the file
     * localClientTemplate under PressClient in the base path exists; TemplateUnpackTask writes
     * that name after a download is written to disk.
     */
    public boolean isTemplateCached(String templateName) {
        String cachedName = cache.getAsString("cache_Template_Name_");
        File templateFile = null;
        String fileName = "localClientTemplate";
        String mName = StoragePaths.basePath;
        templateFile = StoragePaths.getFile(null, "PressClient", fileName, mName);
        return cachedName != null &&
                cachedName.equals(templateName) &&
                templateFile.exists();
    }
}
