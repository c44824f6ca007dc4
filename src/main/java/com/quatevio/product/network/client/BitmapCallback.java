/*
 * Receives the Retrofit result of an image download started by RequestManager.loadBitmap and
 * passes any delivered response to BitmapDecodeTask on a new thread. A transport failure goes
 * straight to the ResponseCallback as onFailure("").
 */
package com.quatevio.product.network.client;

import com.quatevio.product.digital.callback.ResponseCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BitmapCallback implements Callback<ResponseBody> {

    final RequestManager requestManager;
    final String cacheKey;
    final ResponseCallback callback;

    BitmapCallback(RequestManager requestManager, String cacheKey, ResponseCallback callback) {
        this.requestManager = requestManager;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void onFailure( Call<ResponseBody> call, Throwable t) {
        callback.onFailure("");
    }

    @Override
    public void onResponse( Call<ResponseBody> call,  Response<ResponseBody> response) {
        // Non-2xx responses also arrive here, and Retrofit leaves their body null, so
        // BitmapDecodeTask reports them as failures.
        new Thread(new BitmapDecodeTask(this, response)).start();
    }
}
