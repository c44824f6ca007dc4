/*
 * Two tests call YouzanLoginPresenter directly, and its callback records each result as text
 * starting with success or failure in a shared list. The third test logs a user in, opens the shop
 * tab and calls the page's script bridge by reflection. It then waits for the shop cookie to
 * appear for the shop URL and compares it with the expected value.
 */
package com.quatevio.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.quatevio.product.R;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.callback.ResultCallback;
import com.quatevio.product.column.presenter.YouzanLoginPresenter;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.home.ui.YouzanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The shop's log-in calls reach the server and report success and failure the right way round; the
 * shop tab (column 61, a Youzan shop) logs the user in to the shop when the shop page asks.
 */
@RunWith(RobolectricTestRunner.class)
public class YouzanLoginTest extends ServerTestBase {

    /**
     * JUnit makes a new test instance per method, so each test gets a fresh list and presenter,
     * and outcomes never carries over between tests.
     */
    private final List<String> outcomes = new ArrayList<>();
    private final YouzanLoginPresenter presenter = new YouzanLoginPresenter(RuntimeEnvironment.getApplication(), null, new ResultCallback() {
        @Override
        public void onSuccess(String result) {
            outcomes.add("success " + result);
        }

        @Override
        public void onFailure(String result) {
            outcomes.add("failure " + result);
        }
    });

    @Test
    public void theUsersShopTokenIsASuccess() throws Exception {
        presenter.requestLogin("sid", "1", "device-1");
        waitFor(() -> !outcomes.isEmpty());
        // The outcome text is the failure message, so an unexpected reply shows in full.
        assertTrue(outcomes.get(0), outcomes.get(0).startsWith("success ") && outcomes.get(0).contains("access_token"));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/youzanLogin")));
    }

    @Test
    public void theShopTabSyncsTheLoggedInUserWhenTheShopAsks() throws Exception {
        loginAs("{\"success\":true,\"uid\":2,\"mobile\":\"13800000002\",\"nickName\":\"老街坊\"}");
        HomeActivity home = StartAndHomeTest.startHome().get();
        StartAndHomeTest.tapBottomTab(home, 4);
        YouzanFragment shop = (YouzanFragment) home.getSupportFragmentManager().findFragmentByTag("61");
        WebView page = (WebView) shop.youzanBrowser.getView();
        String shopUrl = server.url() + "/mall";
        assertEquals(shopUrl, shadowOf(page).getLastLoadedUrl());

        // the shop page's script asks for the user
        Object bridge = shadowOf(page).getJavascriptInterface("YouzanAuth");
        // The bridge registered as YouzanAuth has its askForUser(boolean) called by reflection,
        // the way the page's script would call it; setAccessible lets the call through if the
        // class is not public.
        Method ask = bridge.getClass().getMethod("askForUser", boolean.class);
        ask.setAccessible(true);
        ask.invoke(bridge, true);
        waitFor(() -> CookieManager.getInstance().getCookie(shopUrl) != null);
        // the shop's cookie for user 2, as the server hands it out
        assertEquals("open_cookie_standin=YZ" + Integer.toHexString("u2".hashCode()), CookieManager.getInstance().getCookie(shopUrl));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/youzanLogin")));
        forgetLogin();
    }

    @Test
    public void aTokenRefusedByTheServerIsAFailure() throws Exception {
        // An empty second argument is refused by the server; exactly one outcome, a failure, must
        // arrive.
        presenter.requestToken("sid", "");
        waitFor(() -> !outcomes.isEmpty());
        assertEquals(1, outcomes.size());
        assertTrue(outcomes.get(0), outcomes.get(0).startsWith("failure"));
    }
}
