/*
 * Checks that a push reaching PushIntentService starts SplashActivity. The intent carries the
 * payload as UTF-8 bytes under GTIntentService.EXTRA_PAYLOAD, and the started intent must carry
 * isFromGeTui true and the same payload back as a String.
 */
package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.quatevio.product.push.PushIntentService;
import com.quatevio.product.welcome.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** A push's payload starts the app with the article it names, for the home screen to open. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aPushPayloadStartsTheAppWithTheArticleItNames() {
        // The payload must come back in "getuiData" character for character, so the UTF-8 bytes
        // have to decode to this exact text.
        String payload = "{\"ty\":0,\"id\":1001,\"ti\":\"地铁新线开通\"}";
        Intent push = new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1, after create() has
        // run.
        Robolectric.buildService(PushIntentService.class, push).create().startCommand(0, 1);

        Application app = RuntimeEnvironment.getApplication();
        // A service has no activity of its own, so the started intent is read from the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isFromGeTui", false));
        assertEquals(payload, started.getStringExtra("getuiData"));
    }
}
