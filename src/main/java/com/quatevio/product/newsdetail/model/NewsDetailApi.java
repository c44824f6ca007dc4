/*
 * Builds Retrofit calls for news detail pages. getInstance() creates the singleton and an
 * ApiService on first use. Each fetch method logs the URL, creates a fresh ApiService and returns
 * a Call that carries the app's user agent. The call is not yet run, so the caller must execute or
 * enqueue it.
 */
package com.quatevio.product.newsdetail.model;

import com.quatevio.product.common.UserAgentUtil;
import com.quatevio.product.network.http.api.ApiService;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.founder.newaircloudCommon.util.Logger;

import retrofit2.Call;

/**
 * 新闻详情处理类
 *
 */

public class NewsDetailApi {

    private static volatile NewsDetailApi instance;

    /**
     * This static field is replaced on every fetch, so the service created in getInstance() is
     * overwritten before its first use.
     */
    private static ApiService service;

    private NewsDetailApi() {
    }

    public static NewsDetailApi getInstance() {

        if (instance == null) {
            synchronized (NewsDetailApi.class) {
                if (instance == null) {
                    instance = new NewsDetailApi();
                    service = ServiceFactory.create(ApiService.class);
                }
            }
        }

        return instance;
    }


    public Call fetchNewsDetail(String requestUrl) {

        Logger.log("getNewsDetail", "--getNewsDetail--urlParams:" + requestUrl);
        service = ServiceFactory.create(ApiService.class);
        // Nothing is sent here; the request goes out only when the caller executes or enqueues the
        // returned Call.
        return service.getNewsDetail(requestUrl, UserAgentUtil.getUserAgent());
    }


    public Call fetchNewsDetailAlt(String requestUrl) {

        Logger.log("getNewsDetail", "--getNewsDetail--urlParams:" + requestUrl);
        service = ServiceFactory.create(ApiService.class);
        return service.getNewsDetailAlt(requestUrl, UserAgentUtil.getUserAgent());
    }

}
