package com.quatevio.product.push;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.quatevio.product.welcome.ui.SplashActivity;

import java.nio.charset.StandardCharsets;

/**
 * Receives Getui pushes. A push's payload is JSON naming an article ({ty, id, ti, aid}); the app
 * starts from its launcher with it, and the home screen opens the article (isFromGeTui,
 * getuiData).
 */
public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        if (msg.getPayload() == null) {
            return;
        }
        Intent intent = buildOpenIntent(context, new String(msg.getPayload(), StandardCharsets.UTF_8));
        context.startActivity(intent);
    }

    /** The launcher, started from a service, carrying the push payload on to the home screen. */
    static Intent buildOpenIntent(Context context, String payload) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isFromGeTui", true);
        intent.putExtra("getuiData", payload);
        return intent;
    }
}
