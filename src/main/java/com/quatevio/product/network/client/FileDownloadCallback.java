/*
 * Handles the response of RequestManager.downloadFile. A missing response, body or byte stream is
 * rejected with onFailure(""). Otherwise the stream is logged and the response goes to
 * FileDownloadTask on a new thread, which writes the file and reports the result.
 */
package com.quatevio.product.network.client;

import com.quatevio.product.digital.callback.ResponseCallback;
import com.founder.newaircloudCommon.util.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileDownloadCallback implements Callback<ResponseBody> {

    final String savePath;
    final ResponseCallback callback;

    FileDownloadCallback(RequestManager requestManager,  String savePath, ResponseCallback callback) {
        this.savePath = savePath;
        this.callback = callback;
    }

    @Override
    public void onFailure( Call<ResponseBody> call, Throwable t) {
        callback.onFailure("");
    }

    @Override
    public void onResponse( Call<ResponseBody> call,  Response<ResponseBody> response) {
        // Retrofit gives non-2xx responses a null body, so an HTTP error status fails here as
        // well.
        if (response == null || response.body() == null || response.body().byteStream() == null) {
            callback.onFailure("");
            return;
        }
        String msg = "downloadFile-onResponse-" + response.body().byteStream();
        Logger.info("downloadFile", msg);
        // success
        new Thread(new FileDownloadTask(this, response)).start();
    }
}
