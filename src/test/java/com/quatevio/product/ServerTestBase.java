package com.quatevio.product;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quatevio.product.digital.util.ClickUtils;

import org.junit.Before;
import org.junit.BeforeClass;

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
