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
        StartAndHomeTest.tapBottomTab(home, 3);

        HomeWebViewFragment web = (HomeWebViewFragment) home.getSupportFragmentManager().findFragmentByTag("60");
        WebView shown = (WebView) web.scrollWebView.getView();
        assertEquals(server.url() + "/mall", shadowOf(shown).getLastLoadedUrl());
    }

    /** Logged out, the page's log-in request opens the login screen; back on 商城 the page gets the user. */
    @Test
    public void afterLoggingInFromThePagesRequestThePageGetsTheUser() throws Exception {
        ActivityController<HomeActivity> controller = StartAndHomeTest.startHome();
        HomeActivity home = controller.get();
        StartAndHomeTest.tapBottomTab(home, 3);
        HomeWebViewFragment web = (HomeWebViewFragment) home.getSupportFragmentManager().findFragmentByTag("60");
        WebView shown = (WebView) web.scrollWebView.getView();
        WebViewClient page = shadowOf(shown).getWebViewClient();

        page.shouldOverrideUrlLoading(shown, "checkuserlogin://mall");
        logInOnTheLoginScreen(controller, shadowOf(home).getNextStartedActivity());

        waitFor(() -> shadowOf(shown).getLastLoadedUrl().startsWith("javascript: postUserInfo"));
        assertTrue(shadowOf(shown).getLastLoadedUrl().contains("\"userID\":\"1\""));
        page.shouldOverrideUrlLoading(shown, "checkuserlogin://mall");
        assertNull(shadowOf(home).getNextStartedActivity());
        forgetLogin();
    }
}
