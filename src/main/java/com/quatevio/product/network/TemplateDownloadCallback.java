/*
 * Receives the template download reply. Failures and empty bodies turn into onError, and a usable
 * body is handed to a TemplateUnpackTask on a new thread, which reads repository, callback and
 * templateName back from this object.
 */
package com.quatevio.product.network;

import com.quatevio.product.digital.callback.ResponseCallback;
import com.founder.newaircloudCommon.util.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TemplateDownloadCallback implements Callback<ResponseBody> {
    final TemplateRepository repository;
    final ResponseCallback callback;
    final String templateName;

    TemplateDownloadCallback(TemplateRepository repository, ResponseCallback listener, String templateName) {
        this.repository = repository;
        this.callback = listener;
        this.templateName = templateName;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (callback != null) {
            callback.onError("");
        }

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response == null || response.body() == null || response.body().byteStream() == null) {
            if (callback != null) {
                callback.onError("");
            }
        }else {

            // The unpack task's callback calls therefore run on that new thread, not on the thread
            // that delivered this reply.
            Logger.debug("downloadTemplateFile", "downloadTemplateFile-onResponse-" + response.body().byteStream());
            // 启动新线程执行解压操作
            new Thread(new TemplateUnpackTask( TemplateDownloadCallback.this, response)).start();
        }

    }
}
