/*
 * Tests the identity check screen, the profile screen, points reporting and the points-mall links
 * against the server from ServerTestBase. Screens are driven as in AccountTest, but clicks on the
 * check screen and home screen go through click, which first advances the Robolectric clock so
 * that the double-tap guard accepts each tap. Points are observed through a ScoreEvents subscriber
 * that each points test registers on the default EventBus and unregisters in a finally block. Mall
 * addresses are observed through the presenter's callback or through the intent the invite page
 * starts.
 */
package com.quatevio.product.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.common.EventState;
import com.quatevio.product.common.ScoreManager;
import com.quatevio.product.home.StartAndHomeTest;
import com.quatevio.product.home.ui.HomeActivity;
import com.quatevio.product.home.ui.HomeInviteCodeWebViewActivity;
import com.quatevio.product.jifenMall.CreditActivity;
import com.quatevio.product.jifenMall.MallUrlPresenter;
import com.quatevio.product.memberCenter.beans.Account;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.memberCenter.ui.PersonalInfoActivity;
import com.quatevio.product.memberCenter.ui.UserInfoVerifyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Identity check, profile and points. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTestBase {

    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks after the double-tap guard's interval: a minute after the test's earlier click (ServerTestBase
     * forgets the clicks of earlier tests).
     */
    private static void click(android.app.Activity a, int id) {
        // Advancing the clock a minute, rather than sleeping, moves the time the guard reads
        // without slowing the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        a.findViewById(id).performClick();
    }

    private static UserInfoVerifyActivity verifyScreen() {
        // Opens the check in registering mode with need_login_into_app set.
        Intent intent = new Intent().putExtra("isForgetOrRegist", 0).putExtra("need_login_into_app", true);
        return Robolectric.buildActivity(UserInfoVerifyActivity.class, intent).setup().get();
    }

    @Test
    public void aKnownNameAndCodeOpenRegisteringWithTheVerifiedId() throws Exception {
        UserInfoVerifyActivity a = verifyScreen();
        type(a, R.id.edit_verify_name, "李四");
        type(a, R.id.edit_verify_pwd, "110101198505055678");
        click(a, R.id.btn_user_info_verify);
        waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewRegisterActivity2.class.getName(), next.getComponent().getClassName());
        // The check passes on the identity the server matched as otherID, and isFromVerify marks
        // the register form as coming from the check.
        assertEquals("ID0003", next.getStringExtra("otherID"));
        assertTrue(next.getBooleanExtra("isFromVerify", false));
    }

    @Test
    public void aBlankCodeIsRefusedAndAWrongOneGetsTheServersMessage() throws Exception {
        UserInfoVerifyActivity a = verifyScreen();
        // All requests are counted, because a blank code must be refused before any request of any
        // kind.
        int before = server.requests().size();
        type(a, R.id.edit_verify_name, "李四");
        click(a, R.id.btn_user_info_verify);
        // Asserted with no wait, since the blank-code check happens on the click itself.
        assertTrue(ShadowToast.showedToast("身份验证码不能为空"));
        assertEquals(before, server.requests().size());

        type(a, R.id.edit_verify_pwd, "000");
        click(a, R.id.btn_user_info_verify);
        waitFor(() -> ShadowToast.showedToast("身份信息不符"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void theProfileSavesTheNicknameOnTheServerAndLogOutForgetsTheAccount() throws Exception {
        // loginAs writes the account JSON into the cache directly, with no login request; the
        // profile screen shows the cached nickname.
        loginAs("{\"success\":true,\"uid\":2,\"mobile\":\"13800000002\",\"nickName\":\"老街坊\"}");
        ReaderApplication app = ReaderApplication.getInstace();
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent()).setup().get();
        assertEquals("老街坊", ((TextView) a.findViewById(R.id.et_personal_nickname)).getText().toString());
        type(a, R.id.et_personal_nickname, "街坊二号");
        type(a, R.id.et_personal_address, "南城区");
        a.findViewById(R.id.btn_personal_save).performClick();
        waitFor(() -> ShadowToast.showedToast("资料已保存"));
        // The account read back after the save holds both edited fields.
        Account saved = app.getAccountInfo();
        assertEquals("街坊二号", saved.getNickName());
        assertEquals("南城区", saved.getAddress());

        // Logging out clears the login and closes the screen; no forgetLogin is needed afterward.
        a.findViewById(R.id.btn_personal_logout).performClick();
        assertFalse(app.isLogins);
        assertNull(app.getAccountInfo());
        assertTrue(a.isFinishing());
    }

    public static class ScoreEvents {
        /**
         * Events are kept in arrival order, which the points test relies on to tell the earned
         * points from the later total.
         */
        final List<EventState.ScoreEvent> events = new ArrayList<>();

        @Subscribe
        public void on(EventState.ScoreEvent e) {
            events.add(e);
        }
    }

    @Test
    public void aScoreEventEarnsPointsAndThenTheNewTotalArrives() throws Exception {
        ScoreEvents got = new ScoreEvents();
        EventBus.getDefault().register(got);
        try {
            // Type "4" is expected to earn 2 points, with a toast, and then to post a second event
            // carrying the new total.
            ScoreManager.getInstance().commitScoreEvent("4", "1");
            // Waits for both events, since the total arrives only after the earning request is
            // answered.
            waitFor(() -> got.events.size() >= 2);
            assertEquals(2, got.events.get(0).points);
            EventState.ScoreEvent total = got.events.get(1);
            assertEquals(0, total.points);
            // Only a lower bound is checked; the message shows the actual total if the check
            // fails.
            assertTrue("total " + total.score, total.score >= 122);
            assertTrue(ShadowToast.showedToast("分享成功，积分+2积分"));
        } finally {
            EventBus.getDefault().unregister(got);
        }
    }

    @Test
    public void anUnknownScoreTypeEarnsNothingAndPostsNothing() throws Exception {
        ScoreEvents got = new ScoreEvents();
        EventBus.getDefault().register(got);
        try {
            int before = server.requests().size();
            // Type "9" is unknown: a request still reaches the server, but no event may follow.
            ScoreManager.getInstance().commitScoreEvent("9", "1");
            waitFor(() -> server.requests().size() > before);
            // Advancing the clock, sleeping for the network thread and idling again give any
            // answer time to be delivered. Without these steps the emptiness check could pass
            // before a reply arrived.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(got.events.isEmpty());
        } finally {
            EventBus.getDefault().unregister(got);
        }
    }

    /** The points-mall address arrives encrypted and reaches the view decoded. */
    @Test
    public void theMallAddressIsDecodedForTheView() throws Exception {
        // A one-element array lets the callback lambda store the address.
        String[] url = new String[1];
        new MallUrlPresenter(u -> url[0] = u).loadHomeMallUrl("7", "");
        waitFor(() -> url[0] != null);
        // The decoded address ends in the plain mall path with the uid 7 passed above.
        assertTrue(url[0], url[0].endsWith("/mall?uid=7"));
    }

    /** On the invite page the drawer opens, the page's points-mall link opens the mall. */
    @Test
    public void theInvitePagesMallLinkOpensTheMall() throws Exception {
        // Starts the home screen through StartAndHomeTest's helper; its share-to-friend entry
        // opens the invite page.
        HomeActivity home = StartAndHomeTest.startHome().get();
        click(home, R.id.tv_shareto_friend);
        Intent invite = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeInviteCodeWebViewActivity.class.getName(), invite.getComponent().getClassName());

        HomeInviteCodeWebViewActivity page = Robolectric.buildActivity(HomeInviteCodeWebViewActivity.class, invite).setup().get();
        android.webkit.WebView shown = (android.webkit.WebView) page.webView.getView();
        // Calls the page's WebViewClient directly with the mall link, as a tap on that link would.
        shadowOf(shown).getWebViewClient().shouldOverrideUrlLoading(shown, "https://h5.newsapp.example/webjifen");
        Intent[] mall = new Intent[1];
        // The assignment inside the condition keeps the started intent, which appears only after
        // the mall address is answered.
        waitFor(() -> (mall[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(CreditActivity.class.getName(), mall[0].getComponent().getClassName());
        // No one is logged in here, and the mall address carries uid=0.
        assertTrue(mall[0].getStringExtra("url"), mall[0].getStringExtra("url").endsWith("/mall?uid=0"));
    }
}
