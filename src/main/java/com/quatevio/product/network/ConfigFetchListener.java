/*
 * Receives the app token fetched by RequestManager and then issues the signed config request for
 * TemplateRepository. The call is kept on the repository so that cancelRequests can stop it.
 * Replies go to a ConfigCallback bound to this listener, which reads repository and callback from
 * it and may start a retry with a new listener.
 */
package com.quatevio.product.network;

import com.quatevio.product.common.ApiUrls;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.http.api.ApiService;
import com.quatevio.product.network.http.api.ServiceFactory;
import com.quatevio.product.column.presenter.SignUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ConfigFetchListener implements ResponseCallback<String> {
    final TemplateRepository repository;
    final ResponseCallback callback;
    /** Set on the one rerun that follows an appToken reply, so that a second one is not rerun. */
    boolean tokenRetried;

    ConfigFetchListener(TemplateRepository repository, ResponseCallback listener) {
        this.repository = repository;
        this.callback = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String appToken) {
        if (callback != null) {
            // The outer callback's onStart fires only once a token is in hand, so a token failure
            // can reach onSuccess or onError through the fallback without a prior onStart.
            callback.onStart();
        }
        HashMap headers = ApiUrls.buildHeaders();

        try {
            // The signed text joins tenant, nonce, timeStamp, version, deviceID and source in that
            // order with no separators, keyed by the app token. The same headers map then feeds
            // both the URL and the request headers, so the signed values match what is sent.
            String sign = SignUtils.sign(appToken, (String) headers.get("tenant") + (String) headers.get("nonce") + (String) headers.get("timeStamp") + (String) headers.get("version") + (String) headers.get("deviceID") + (String) headers.get("source"));
            repository.service = ServiceFactory.create(ApiService.class);
            String configURL = ApiClient.getInstance().buildConfigUrl((String) headers.get("sid"), (String) headers.get("uid"), (String) headers.get("deviceID"), (String) headers.get("source"), sign);
            repository.configCall = repository.service.getData(configURL, (String) headers.get("tenant"), appToken, (String) headers.get("timeStamp"), (String) headers.get("nonce"), (String) headers.get("version"), (String) headers.get("UserAgent"));
            repository.configCall.enqueue(new ConfigCallback(this,false));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

    }

    /**
     * Token errors take the same fallback as a failed config call: the cached config, else onError.
     */
    @Override
    public void onError(String error) {
        new ConfigCallback(this, false).onFailure(null, null);
    }
}
