// Stand-in for the Getui (个推) push SDK, which Maven Central does not serve: the service the SDK hands pushes to.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The app's push receiver extends this. Like the SDK's push process, whoever delivers a push
 * starts the service with the message's payload (bytes, extra {@link #EXTRA_PAYLOAD}); the service
 * hands it to {@link #onReceiveMessageData}.
 */
public abstract class GTIntentService extends Service {

    public static final String EXTRA_PAYLOAD = "payload";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        byte[] payload = intent == null ? null : intent.getByteArrayExtra(EXTRA_PAYLOAD);
        if (payload != null) {
            onReceiveMessageData(this, new GTTransmitMessage(payload));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A transparent (payload) push arrived. */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
}
