/*
 * Runs on a thread started by FileDownloadCallback and writes the response stream to the owner's
 * savePath through StoragePaths.saveDownloadedFile. It reports success, with the file's path, only
 * if the returned file exists afterwards.
 */
package com.quatevio.product.network.client;

import com.quatevio.product.common.StoragePaths;
import com.founder.newaircloudCommon.util.Logger;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

class FileDownloadTask implements Runnable {

    final Response response;
    final FileDownloadCallback owner;

    FileDownloadTask(FileDownloadCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        File file = StoragePaths.saveDownloadedFile(owner.savePath, ((ResponseBody)response.body()).byteStream());
        Logger.info("downloadFile", "-downloadFile-" + file.getAbsolutePath());
        // The returned File's existence is the only success test; the log tags -1 and -0 mark
        // failure and success.
        if (!file.exists()) {
            Logger.info("downloadFile", "-downloadFile-1");
            owner.callback.onFailure("");
        } else {
            Logger.info("downloadFile", "-downloadFile-0");
            owner.callback.onSuccess(file.getPath());
        }
    }
}
