package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.home.ui.HomeWebViewFragment;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The bottom tab of style 外链 shows its column's link in HomeWebViewFragment's web view. */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest extends ServerTestBase {

    @Test
    public void theWebTabLoadsItsColumnsUrl() throws Exception {
        HomeActivity home = StartAndHomeTest.startHome().get();
        WebView shown = mallPage(home);
        assertEquals(server.url() + "/mall", shadowOf(shown).getLastLoadedUrl());
    }

    /** Logged out, the page's log-in request opens the login screen; back on 商城 the page gets the user. */
    @Test
    public void afterLoggingInFromThePagesRequestThePageGetsTheUser() throws Exception {
        ActivityController<HomeActivity> controller = StartAndHomeTest.startHome();
        HomeActivity home = controller.get();
        WebView shown = mallPage(home);
        WebViewClient page = shadowOf(shown).getWebViewClient();

        page.shouldOverrideUrlLoading(shown, "checkuserlogin://mall");
        logInOnTheLoginScreen(controller, shadowOf(home).getNextStartedActivity());

        waitFor(() -> shadowOf(shown).getLastLoadedUrl().startsWith("javascript: postUserInfo"));
        assertTrue(shadowOf(shown).getLastLoadedUrl().contains("\\\"userID\\\":\\\"1\\\""));
        page.shouldOverrideUrlLoading(shown, "checkuserlogin://mall");
        assertNull(shadowOf(home).getNextStartedActivity());
        forgetLogin();
    }

    /** A logged-in user whose name has an apostrophe: the page's postUserInfo gets the whole user as one string. */
    @Test
    public void aNameWithAnApostropheReachesThePageWhole() throws Exception {
        HomeActivity home = StartAndHomeTest.startHome().get();
        WebView shown = mallPage(home);
        loginAs("{\"success\":true,\"uid\":1,\"mobile\":\"13800000001\",\"nickName\":\"O'Neil\"}");

        shadowOf(shown).getWebViewClient().shouldOverrideUrlLoading(shown, "checkuserlogin://mall");
        waitFor(() -> shadowOf(shown).getLastLoadedUrl().startsWith("javascript: postUserInfo("));
        String call = shadowOf(shown).getLastLoadedUrl();
        // the argument, read as the one string literal it must be
        Object user = new JSONTokener(call.substring("javascript: postUserInfo(".length(), call.length() - 1)).nextValue();
        assertEquals("O'Neil", new JSONObject((String) user).getString("nickName"));
        forgetLogin();
    }

    /** Taps the 商城 tab (style 外链, column 60) and returns its web view. */
    private static WebView mallPage(HomeActivity home) throws Exception {
        StartAndHomeTest.tapBottomTab(home, 3);
        HomeWebViewFragment web = (HomeWebViewFragment) home.getSupportFragmentManager().findFragmentByTag("60");
        return (WebView) web.scrollWebView.getView();
    }
}
