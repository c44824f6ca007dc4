/*
 * Gives one shared access point to an ApiService built by ServiceFactory and wraps three request
 * needs: a signed config URL string, a column list call carrying header values, and a template
 * file download call. Both call builders create a fresh service before use, which replaces the
 * static one set up in getInstance.
 */
package com.quatevio.product.network;

import com.quatevio.product.common.UserAgentUtil;
import com.quatevio.product.network.http.api.ApiService;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.founder.newaircloudCommon.util.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class ApiClient {

    // 单例模式
    private static volatile ApiClient instance;
    private ApiClient() {}
    private static ApiService service;

    /**
     * Double-checked locking on the class; the volatile instance field keeps other threads from
     * seeing a half-built object.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                    service = ServiceFactory.create(ApiService.class);
                }
            }
        }
        return instance;
    }

    /**
     * 构建配置文件请求URL
     */
    public String buildConfigUrl(String sid, String uid, String deviceID, String source, String sign) {
        String configURL = "https://h5.portal.example/api/getConfigDy?";
        // The base already ends in "?", so the result reads like
        // "?&sid=s1&uid=u1&deviceID=d1&source=a&sign=x"; values are appended as given, without URL
        // encoding.
        return configURL + "&sid=" + sid + "&uid=" + uid
                + "&deviceID=" + deviceID + "&source=" + source
                + "&sign=" + sign;
    }


    public Call getColumnsCall(String allColumnsUrl, HashMap<String, String> headers, String appToken
                          ) {
        Logger.debug("getAllColumns", "-getAllColumns-:" + allColumnsUrl);
        service = ServiceFactory.create(ApiService.class);
        // headers must not be null; a missing key passes null for that argument.
        return service.getData(
                allColumnsUrl,
                headers.get("tenant"),
                appToken,
                headers.get("timeStamp"),
                headers.get("nonce"),
                headers.get("version"),
                headers.get("UserAgent")
        );
    }

    /**
     * 创建模板文件下载请求
     */
    public Call getTemplateFileCall( String url, String fileName) {
        Logger.info("dTemplateFileUrl:", "url: "+url);
        service = ServiceFactory.create(ApiService.class);
        return service.downloadFile(url, UserAgentUtil.getUserAgent());
    }
}
