/*
 * Singleton wrapper that issues the news list request through the Retrofit ApiService built by
 * ServiceFactory. getInstance uses double-checked locking on a volatile field, and fetchNewsList
 * maps a header map onto the service call's fixed arguments.
 */
package com.quatevio.product.home.model;

import java.util.HashMap;

import com.quatevio.product.network.http.api.ApiService;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.founder.newaircloudCommon.util.Logger;

import retrofit2.Call;

public class NewsApiClient {
    private static volatile NewsApiClient instance;
    private static ApiService apiService;

    private NewsApiClient() {

    }

    public static NewsApiClient getInstance() {
        if (instance == null) {
            synchronized (NewsApiClient.class) {
                if (instance == null) {
                    instance = new NewsApiClient();
                    apiService = ServiceFactory.create(ApiService.class);
                }
            }
        }
        return instance;
    }

    public Call fetchNewsList(String url, HashMap<String, String> headers, String body) {
        Logger.debug("getNewsList", "-getNewsList-" + url);
        // The service is rebuilt on each fetch, replacing the static one set in getInstance.
        // Header keys absent from the map are passed as null.
        apiService = ServiceFactory.create(ApiService.class);
        return apiService.getNewsList(url,
                headers.get("tenant"),
                body,
                headers.get("timeStamp"),
                headers.get("nonce"),
                headers.get("version"),
                headers.get("UserAgent")
        );
    }

}
