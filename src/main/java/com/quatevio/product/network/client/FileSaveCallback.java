package com.quatevio.product.network.client;

import com.quatevio.product.digital.callback.ResponseCallback;
import com.founder.newaircloudCommon.util.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Like FileDownloadCallback but saves through FileSaveTask. It assumes response and body are
 * non-null, since body() is dereferenced directly.
 */
class FileSaveCallback implements Callback<ResponseBody> {

    final String savePath;
    final ResponseCallback callback;

    FileSaveCallback(RequestManager requestManager, String savePath, ResponseCallback callback) {
        this.savePath = savePath;
        this.callback = callback;
    }

    @Override
    public void onFailure( Call<ResponseBody> call, Throwable t) {
        callback.onFailure("");
    }

    @Override
    public void onResponse( Call<ResponseBody> call,  Response<ResponseBody> response) {
        String msg = "downloadFile-onResponse-" + response.body().byteStream();
        Logger.info("downloadFile", msg);
        // success
        new Thread(new FileSaveTask(this, response)).start();
    }
}
