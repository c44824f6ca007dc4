/*
 * Runs one member-information request. fetchMemberInfo calls onStart synchronously, then sends the
 * map through ApiClient.getWithParams to the URL from modifyUserInfoUrl and reports back
 * asynchronously. An HTTP success with a non-empty body goes to onSuccess as text. An HTTP error
 * or a transport failure gives onError with an empty message.
 */
package com.quatevio.product.api;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ApiLock;
import com.quatevio.product.digital.callback.ResponseCallback;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberCenterApi {

    private static volatile MemberCenterApi instance;

    private MemberCenterApi() {
        CacheManager.getInstance(ReaderApplication.applicationContext);

    }

    /**
     * Double-checked locking on ApiLock.class, the same lock UserApi uses; the volatile field
     * stops another thread from seeing a partly built instance.
     */
    public static MemberCenterApi getInstance() {
        if (instance == null) {
            synchronized (ApiLock.class) {
                if (instance == null) {
                    instance = new MemberCenterApi();
                }
            }
        }
        return instance;
    }

    public void fetchMemberInfo(final HashMap map, final ResponseCallback callback) {

        if (callback != null) {
            callback.onStart();
        }
        ApiClient.getInstance().getWithParams(ApiClient.getInstance().modifyUserInfoUrl(), map).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // A null or empty body ends the call with neither onSuccess nor onError.
                    if (response.body() != null && !response.body().toString().equals("")) {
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
