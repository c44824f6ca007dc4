/*
 * Reads the cached config, hands its template URL to TemplateRepository and stops itself once the
 * download reports either outcome; with no config or no URL it stops at once. Nothing binds to it,
 * and it is not restarted if killed.
 */
package com.quatevio.product.home.downTemplate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.callback.ResponseCallback;
import com.quatevio.product.network.TemplateRepository;
import com.quatevio.product.util.StringUtils;
import com.quatevio.product.welcome.beans.ConfigResponse;

/**
 * Started by the home screen: brings the article template named in the cached config up to date
 * (TemplateRepository skips a template already unpacked), then stops.
 */
public class DownTemplateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String config = CacheManager.getInstance(this).getAsString("cache_config");
        // An empty cache entry skips parsing, so response stays null and the service stops below.
        ConfigResponse response = StringUtils.isEmpty(config) ? null : ConfigResponse.objectFromData(config);
        if (response == null || StringUtils.isEmpty(response.templateUrl)) {
            // stopSelf(startId) stops only if no later start has come in since, so a newer request
            // is not cut short; both callbacks below stop the same way.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        TemplateRepository.getInstance().downloadTemplate(response.templateUrl, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                stopSelf(startId);
            }

            @Override
            public void onError(String error) {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
