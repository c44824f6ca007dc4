package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.home.ui.HomeWebViewFragment;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J40: the bottom tab of style 外链 shows its column's link in HomeWebViewFragment's web view. */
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

    /** J40: logged out, the page's log-in request opens the login screen; back on 商城 the page gets the user. */
    @Test
    public void afterLoggingInFromThePagesRequestThePageGetsTheUser() throws Exception {
        ActivityController<HomeActivity> controller = StartAndHomeTest.startHome();
        HomeActivity home = controller.get();
        StartAndHomeTest.tapBottomTab(home, 3);
        HomeWebViewFragment web = (HomeWebViewFragment) home.getSupportFragmentManager().findFragmentByTag("60");
        WebView shown = (WebView) web.scrollWebView.getView();
        WebViewClient page = shadowOf(shown).getWebViewClient();

        page.shouldOverrideUrlLoading(shown, "checkuserlogin://mall");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop();
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        controller.restart().resume();

        waitFor(() -> shadowOf(shown).getLastLoadedUrl().startsWith("javascript: postUserInfo"));
        assertTrue(shadowOf(shown).getLastLoadedUrl().contains("\"userID\":\"1\""));
        page.shouldOverrideUrlLoading(shown, "checkuserlogin://mall");
        assertNull(shadowOf(home).getNextStartedActivity());
        forgetLogin();
    }
}
