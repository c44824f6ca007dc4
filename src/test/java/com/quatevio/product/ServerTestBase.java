package com.quatevio.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quatevio.product.core.cache.CacheManager;
import com.quatevio.product.digital.util.ClickUtils;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** Starts the stand-in server once and points the app at it, as ./start does. */
public abstract class ServerTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("quatevio.server", server.url());
        }
    }

    /**
     * The app's double-tap guard is static while the clock starts again at each test, so a tap of an
     * earlier test would count as a tap 0 ms ago: it is forgotten.
     */
    @Before
    public void forgetLastClick() throws Exception {
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Logs in as the account (its JSON) the way the app keeps a login: cached as "login", isLogins set. */
    protected static void loginAs(String accountJson) {
        ReaderApplication app = ReaderApplication.getInstace();
        CacheManager.get(app).put("login", accountJson);
        app.isLogins = true;
    }

    /**
     * Forgets a login: CacheManager is one per process (static), so a login would outlive the test and
     * the next test's application would start logged in.
     */
    protected static void forgetLogin() {
        ReaderApplication app = ReaderApplication.getInstace();
        app.isLogins = false;
        CacheManager.get(app).put("login", "");
    }

    /**
     * On the login screen that the screen below opened (its intent), logs in as the seeded user
     * 13800000001 as the user does; the login screen closes and the screen below is back.
     */
    protected static void logInOnTheLoginScreen(ActivityController<?> below, Intent loginScreen) throws InterruptedException {
        assertEquals(NewLoginActivity.class.getName(), loginScreen.getComponent().getClassName());
        below.pause().stop();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, loginScreen).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        below.restart().resume();
    }

    /** Requests that reached the server so far for this endpoint (a path's last part). */
    protected static long requestsTo(String endpoint) {
        return server.requests().stream().filter(r -> r.contains("/" + endpoint)).count();
    }

    /** Runs the main looper (where Retrofit delivers its callbacks) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
