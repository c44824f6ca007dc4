/*
 * Runs on a worker thread to finish a template download. It writes the response body to
 * localTemplate.zip, records the template name in the repository cache, and unpacks the zip with
 * the app's bundled font. The outcome goes to the download callback's ResponseCallback from this
 * same thread.
 */
package com.quatevio.product.network;

import android.content.res.AssetManager;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

class TemplateUnpackTask implements Runnable {
    final TemplateDownloadCallback downloadCallback;
    final Response response;
    TemplateUnpackTask(TemplateDownloadCallback downloadCallback, Response response) {
        this.downloadCallback = downloadCallback;
        this.response = response;

    }

    @Override
    public void run() {
        File templateFile = StoragePaths.writeToFile("localTemplate.zip", ((ResponseBody) response.body()).byteStream());
        // A null result or a missing file from writeToFile means the write failed.
        if ( templateFile == null || !templateFile.exists()) {
            if (downloadCallback.callback != null) {
                downloadCallback.callback.onError("");
            }
            return;
        }

        // The name marker and the unpacking happen only when a callback is set.
        if (downloadCallback.callback != null) {
            TemplateRepository.getInstance().cache.getAsString("newsTemplateDown");
            // This is the name isTemplateCached compares against on later downloadTemplate calls.
            downloadCallback.repository.cache.put("cache_Template_Name_", downloadCallback.templateName);
            AssetManager assetManager = ReaderApplication.getInstace().getAssets();
            InputStream fontStream = null;
            try {
                String fontName = ReaderApplication.getInstace().getResources().getString(R.string.font_name);
                // If the font asset cannot be opened, the stream stays null and unpacking goes on
                // without it.
                fontStream = assetManager.open("fonts/" + fontName);

            } catch (IOException e) {
                e.printStackTrace();
            }

            int number = 0;
            number = StoragePaths.unzipTemplate(ReaderApplication.getInstace(), StoragePaths.getTemplatePath(),             0,fontStream);
            // unzipTemplate signals failure with -1; any other value, such as 0, counts as
            // success.
            boolean unpackSuccess =number != -1;
            if (unpackSuccess) {
                downloadCallback.callback.onSuccess(null);
            } else {
                if (downloadCallback.callback != null) {
                    downloadCallback.callback.onError("");
                }
            }
        }


    }
}
