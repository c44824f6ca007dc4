package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.quatevio.product.ServerTestBase;
import com.quatevio.product.home.ui.HomeWebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J40: a bottom tab of style 外链 shows its column's link in HomeWebViewFragment's web view. */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest extends ServerTestBase {

    @Test
    public void theWebTabLoadsItsColumnsUrl() throws Exception {
        String linkUrl = server.url() + "/mall";
        // The arguments HomeActivity.showColumnFragment gives a 外链 column that is not a Youzan shop.
        Bundle args = new Bundle();
        args.putInt("thisAttID", 60);
        args.putString("theParentColumnName", "商城");
        args.putString("url", linkUrl);
        args.putString("isYouZan", "");
        HomeWebViewFragment fragment = new HomeWebViewFragment();
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "60").commitNow();

        assertNotNull(fragment.scrollWebView);
        WebView shown = (WebView) fragment.scrollWebView.getView();
        assertEquals(linkUrl, shadowOf(shown).getLastLoadedUrl());
    }
}
