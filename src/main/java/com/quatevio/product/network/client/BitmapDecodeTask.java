/*
 * Decodes a downloaded image body into a Bitmap on its own thread, caches it through the owning
 * BitmapCallback's RequestManager under its cacheKey, then reports it. A missing body, a decode
 * error or an unusable bitmap ends in onFailure("").
 */
package com.quatevio.product.network.client;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.ResponseBody;

import retrofit2.Response;

class BitmapDecodeTask implements Runnable {

    final Response<ResponseBody> response;
    final BitmapCallback owner;

    BitmapDecodeTask(BitmapCallback owner, Response<ResponseBody> response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (response == null || response.body() == null) {
            owner.callback.onFailure("");
            return;
        }

        Bitmap bitmap = null;
        try {
            // Any exception is swallowed and leaves bitmap null, so the check below reports the
            // failure; the finally block closes the body whether decoding returns, fails or
            // throws.
            bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        } catch (Exception e) {
        } finally {
            response.body().close();
        }

        if (bitmap == null || bitmap.isRecycled()) {
            owner.callback.onFailure("");
            return;
        }

        owner.requestManager.cacheManager.put(owner.cacheKey, bitmap, 86400);
        owner.callback.onSuccess(bitmap);
    }
}
