package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.home.ui.HomeWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
