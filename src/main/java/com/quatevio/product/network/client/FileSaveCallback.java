/*
 * Handles the response of RequestManager.downloadFileIfOnline. A transport failure ends in
 * onFailure(""). A present body is logged and passed to FileSaveTask on a new thread, which stores
 * it and reports the saved path.
 */
package com.quatevio.product.network.client;

import com.quatevio.product.digital.callback.ResponseCallback;
import com.founder.newaircloudCommon.util.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Like FileDownloadCallback but saves through FileSaveTask. It reports a failure to the
 * callback when the response body is null.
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
        // Only the body is checked here, whereas FileDownloadCallback also tests the response and
        // its stream. A non-2xx status leaves the body null and so takes the failure branch.
        ResponseBody body = response.body();
        if (body == null) {
            callback.onFailure("");
            return;
        }
        String msg = "downloadFile-onResponse-" + body.byteStream();
        Logger.info("downloadFile", msg);
        // success
        new Thread(new FileSaveTask(this, response)).start();
    }
}
