/*
 * Drives the account screens under Robolectric against the server that ServerTestBase starts. Each
 * test builds activities, types into their fields through type, clicks their buttons, then waits
 * on the main looper for a toast or for the screen to finish. The register, login and logout
 * helpers chain these steps, so a test can register an account and then use it in later steps.
 * Results are checked on the app side, through ReaderApplication's login flag and account. They
 * are also checked on the server side, by counting or searching the requests it recorded and the
 * records it holds. Each registering test uses a mobile number of its own.
 */
package com.quatevio.product.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.ServerTestBase;
import com.quatevio.product.memberCenter.ui.DealForgetPWActivity;
import com.quatevio.product.memberCenter.ui.NewLoginActivity;
import com.quatevio.product.memberCenter.ui.NewRegisterActivity2;
import com.quatevio.product.memberCenter.ui.PersonalInfoActivity;
import com.quatevio.product.memberCenter.ui.UserInfoVerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, log out, log in, reset a password, the identity check, a third-party log-in through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTestBase {

    /**
     * Casting to TextView also covers EditText fields, since EditText extends TextView.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * ShadowToast.showedToast matches any toast shown since the last ShadowToast.reset, not only
     * the latest, so callers reset first when an older toast with the same text could match.
     */
    private static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** Registers mobile through the register screen with the SMS code; the new user is logged in. */
    private static NewRegisterActivity2 register(String mobile, String password, String inviteCode) throws Exception {
        // isForgetOrRegist 0 opens this activity in its registering mode; the forgot-password test
        // passes 1 to the same activity. The helper returns once the screen is finishing, which
        // callers treat as a finished registration.
        NewRegisterActivity2 a = Robolectric.buildActivity(NewRegisterActivity2.class,
                new Intent().putExtra("isForgetOrRegist", 0)).setup().get();
        fillAndSubmit(a, mobile, password, inviteCode);
        waitFor(a::isFinishing);
        return a;
    }

    /** Fills the register form with the SMS code the server sends and submits it. */
    private static void fillAndSubmit(NewRegisterActivity2 a, String mobile, String password, String inviteCode) throws Exception {
        type(a, R.id.et_register_phone, mobile);
        // Reset here so the wait below matches the toast of this code request and not one left by
        // an earlier one.
        ShadowToast.reset();
        a.findViewById(R.id.btn_register_get_code).performClick();
        // The code field is filled only after the send toast; these tests type 123456 as the SMS
        // code, while 000000 is refused in a later test.
        waitFor(() -> toasted("验证码已发送"));
        type(a, R.id.et_register_code, "123456");
        // substring(7) keeps the last four digits: for 13900000021 it is "0021", giving the
        // nickname 新用户0021 that the first test later expects after logging in again.
        type(a, R.id.et_register_nickname, "新用户" + mobile.substring(7));
        type(a, R.id.et_register_password, password);
        type(a, R.id.et_register_invite_code, inviteCode);
        a.findViewById(R.id.btn_register_submit).performClick();
    }

    /**
     * Returns without waiting, so the caller can wait for the screen to finish on success or for
     * an error toast on failure.
     */
    private static NewLoginActivity login(String mobile, String password) {
        NewLoginActivity a = Robolectric.buildActivity(NewLoginActivity.class, new Intent()).setup().get();
        type(a, R.id.et_login_phone, mobile);
        type(a, R.id.et_login_password, password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    /**
     * Opens the profile screen only to press its log-out button; callers assert the logged-out
     * state right after, with no wait.
     */
    private static void logout() {
        Robolectric.buildActivity(PersonalInfoActivity.class, new Intent()).setup().get()
                .findViewById(R.id.btn_personal_logout).performClick();
    }

    @Test
    public void aNewUserRegistersLogsOutFailsWithAWrongPasswordAndLogsIn() throws Exception {
        // The invite code RUN001 is expected to be accepted, shown by the activation toast checked
        // below.
        register("13900000021", "secret21", "RUN001");
        assertTrue(toasted("邀请码激活成功"));
        ReaderApplication app = ReaderApplication.getInstace();
        assertTrue(app.isLogins);
        assertEquals("13900000021", app.getAccountInfo().getMobile());

        logout();
        assertFalse(app.isLogins);
        assertNull(app.getAccountInfo());

        // A wrong password must leave the login screen open and no account in the app.
        NewLoginActivity wrong = login("13900000021", "wrong-pass");
        waitFor(() -> toasted("手机号或密码错误"));
        assertFalse(wrong.isFinishing());
        assertNull(app.getAccountInfo());

        NewLoginActivity right = login("13900000021", "secret21");
        waitFor(right::isFinishing);
        assertTrue(app.isLogins);
        // The nickname was set at registration, so finding it here shows that the login answer
        // carries the user the server stored.
        assertEquals("新用户0021", app.getAccountInfo().getNickName());
    }

    /** An account the server was seeded with logs in from the login screen with its password. */
    @Test
    public void aSeededUserLogsInFromTheLoginScreen() throws Exception {
        NewLoginActivity a = login("13800000001", "123456");
        waitFor(a::isFinishing);
        ReaderApplication app = ReaderApplication.getInstace();
        assertTrue(app.isLogins);
        assertEquals("晨跑者", app.getAccountInfo().getNickName());
        // the password as typed is kept nowhere on the device
        assertFalse(app.getSharedPreferences("user_info", 0).getAll().containsValue("123456"));
        // Clears the cached login, which would otherwise leave the next test's application already
        // logged in.
        forgetLogin();
    }

    @Test
    public void aWrongSmsCodeIsRefusedByTheServer() throws Exception {
        // No isForgetOrRegist extra and no code request: the typed 000000 goes straight to the
        // server, and the refusal toast comes from its answer.
        NewRegisterActivity2 a = Robolectric.buildActivity(NewRegisterActivity2.class, new Intent()).setup().get();
        type(a, R.id.et_register_phone, "13900000022");
        type(a, R.id.et_register_code, "000000");
        type(a, R.id.et_register_nickname, "某人");
        type(a, R.id.et_register_password, "secret22");
        a.findViewById(R.id.btn_register_submit).performClick();
        waitFor(() -> toasted("验证码错误"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void aPasswordOutsideSixToFifteenCharactersIsRefusedBeforeAnyRequest() throws Exception {
        NewRegisterActivity2 a = Robolectric.buildActivity(NewRegisterActivity2.class, new Intent()).setup().get();
        // Counting registerDy requests before and after the click shows whether the form sent one.
        long before = requestsTo("registerDy");
        type(a, R.id.et_register_phone, "13900000023");
        type(a, R.id.et_register_code, "123456");
        type(a, R.id.et_register_nickname, "某人");
        // Five characters, one short of the six-character minimum.
        type(a, R.id.et_register_password, "12345");
        a.findViewById(R.id.btn_register_submit).performClick();
        // Asserted with no wait, because the length check and its toast happen on the click
        // itself.
        assertTrue(toasted(a.getString(R.string.PASSWORD_LENTH_ERROR_INFO)));
        assertEquals(before, requestsTo("registerDy"));
    }

    @Test
    public void theVoiceCodeIsReadOutAndThenAcceptedForRegistering() throws Exception {
        NewRegisterActivity2 a = Robolectric.buildActivity(NewRegisterActivity2.class, new Intent()).setup().get();
        type(a, R.id.et_register_phone, "13900000024");
        a.findViewById(R.id.tv_register_voice_code).performClick();
        waitFor(() -> toasted("请注意接听语音验证码来电"));
        // reduce((x, y) -> y) keeps the last matching request, so an earlier voice-code request to
        // another number cannot be picked.
        String call = server.requests().stream().filter(r -> r.contains("callbytts")).reduce((x, y) -> y).get();
        assertTrue(call, call.contains("phone=13900000024"));
        // The regex replaces the whole request line with the digits after code=: a line ending in
        // code=4821 becomes 4821. It assumes one code= in the line and no line breaks.
        String code = call.replaceAll(".*code=(\\d+).*", "$1");
        type(a, R.id.et_register_code, code);
        type(a, R.id.et_register_nickname, "语音");
        type(a, R.id.et_register_password, "secret24");
        a.findViewById(R.id.btn_register_submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("13900000024", ReaderApplication.getInstace().getAccountInfo().getMobile());
    }

    @Test
    public void aForgottenPasswordIsResetAfterTheCodeAndTheNewOneLogsIn() throws Exception {
        // Registers with an empty invite code, then logs out so the reset starts from a logged-out
        // app.
        register("13900000025", "oldpass25", "");
        logout();
        NewRegisterActivity2 forget = Robolectric.buildActivity(NewRegisterActivity2.class,
                new Intent().putExtra("isForgetOrRegist", 1)).setup().get();
        type(forget, R.id.et_register_phone, "13900000025");
        ShadowToast.reset();
        forget.findViewById(R.id.btn_register_get_code).performClick();
        waitFor(() -> toasted("验证码已发送"));
        type(forget, R.id.et_register_code, "123456");
        // Submitting in forgot-password mode opens the reset screen instead of finishing. The
        // intent is read right after the click, with no wait.
        forget.findViewById(R.id.btn_register_submit).performClick();
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(DealForgetPWActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000025", next.getStringExtra("phone"));

        // Built from the captured intent, so the phone extra checked above reaches the reset
        // screen.
        DealForgetPWActivity reset = Robolectric.buildActivity(DealForgetPWActivity.class, next).setup().get();
        type(reset, R.id.forgetpw_password, "newpass25");
        type(reset, R.id.forgetpw_two_password, "newpass25");
        reset.findViewById(R.id.forgetpwBtn).performClick();
        waitFor(reset::isFinishing);
        assertTrue(toasted("密码修改成功"));

        logout();
        // Logging in with the new password proves the server stored it.
        NewLoginActivity in = login("13900000025", "newpass25");
        waitFor(in::isFinishing);
        assertEquals("13900000025", ReaderApplication.getInstace().getAccountInfo().getMobile());
    }

    @Test
    public void theResetChecksEmptyLengthAndMatchInThatOrder() throws Exception {
        DealForgetPWActivity reset = Robolectric.buildActivity(DealForgetPWActivity.class,
                new Intent().putExtra("phone", "13900000026")).setup().get();
        long before = requestsTo("forgetPassword");
        // Each row holds the password, the confirmation and the expected toast. The 16-character
        // row has the mismatching confirmation "x" yet expects the length message, which shows
        // that the length is checked before the match.
        String[][] cases = {{"", "", "用户名或密码不能为空"}, {"12345", "12345", "密码长度应为6-15位"},
                {"1234567890123456", "x", "密码长度应为6-15位"}, {"abcdef", "abcdeg", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(reset, R.id.forgetpw_password, c[0]);
            type(reset, R.id.forgetpw_two_password, c[1]);
            // Reset per case, so each assertion sees only the toast of this click.
            ShadowToast.reset();
            reset.findViewById(R.id.forgetpwBtn).performClick();
            // A single idle is enough, since none of these cases should reach the server; the
            // request count below confirms it.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(toasted(c[2]));
        }
        assertEquals(before, requestsTo("forgetPassword"));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void theRegisterEntryGoesThroughTheIdentityCheckToARegisteredLoggedInUser() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, new Intent()).setup().get();
        // The register link on the login screen leads to the identity check, not to the register
        // form.
        login.findViewById(R.id.tv_login_register).performClick();
        Intent check = shadowOf(login).getNextStartedActivity();
        assertEquals(UserInfoVerifyActivity.class.getName(), check.getComponent().getClassName());
        UserInfoVerifyActivity v = Robolectric.buildActivity(UserInfoVerifyActivity.class, check).setup().get();
        type(v, R.id.edit_verify_name, "李四");
        type(v, R.id.edit_verify_pwd, "110101198505050000");
        v.findViewById(R.id.btn_user_info_verify).performClick();
        // This first code is refused, and the check screen stays open for another try.
        waitFor(() -> toasted("身份信息不符"));
        assertFalse(v.isFinishing());

        // Advances the Robolectric clock by one second, so the double-tap guard, which reads that
        // clock, accepts the second tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a moment before the next tap
        type(v, R.id.edit_verify_pwd, "110101198505055678");
        v.findViewById(R.id.btn_user_info_verify).performClick();
        waitFor(v::isFinishing);
        assertTrue(toasted("验证成功，请开始注册"));
        // The register form is opened from the check screen's intent, so whatever the check passes
        // on reaches the registration.
        Intent form = shadowOf(v).getNextStartedActivity();
        assertEquals(NewRegisterActivity2.class.getName(), form.getComponent().getClassName());

        NewRegisterActivity2 r = Robolectric.buildActivity(NewRegisterActivity2.class, form).setup().get();
        // fillAndSubmit is reused here, not register, because the form must be built from the
        // check's intent.
        fillAndSubmit(r, "13900000027", "secret27", "");
        waitFor(r::isFinishing);
        ReaderApplication app = ReaderApplication.getInstace();
        assertTrue(app.isLogins);
        assertEquals("13900000027", app.getAccountInfo().getMobile());
        // the server keeps the new user and, with it, the identity the check found (no seeded user has it)
        String users = server.records("users");
        // Both checks are substring matches on the server's JSON text of its users.
        assertTrue(users.contains("\"mobile\":\"13900000027\"") && users.contains("\"otherID\":\"ID0003\""));
    }

    /** The identity check posts its code in the request body: the address, which proxies and logs keep, holds none. */
    @Test
    public void theIdentityCheckSendsItsCodeInTheBodyNotTheAddress() throws Exception {
        UserInfoVerifyActivity v = Robolectric.buildActivity(UserInfoVerifyActivity.class,
                new Intent().putExtra("isForgetOrRegist", 0)).setup().get();
        type(v, R.id.edit_verify_name, "李四");
        type(v, R.id.edit_verify_pwd, "110101198505050000");
        v.findViewById(R.id.btn_user_info_verify).performClick();
        waitFor(() -> toasted("身份信息不符"));
        // Only requests to verifyBaseUserInfo are searched, and none may contain the typed code.
        assertTrue(server.requests().stream().filter(q -> q.contains("/verifyBaseUserInfo"))
                .noneMatch(q -> q.contains("110101198505050000")));
    }

    @Test
    public void aPlatformEntryLogsInItsUserWhoseAvatarTheServerThenHolds() throws Exception {
        NewLoginActivity a = Robolectric.buildActivity(NewLoginActivity.class, new Intent()).setup().get();
        // The QQ entry logs in with no typing; the test waits only for the login screen to finish.
        a.findViewById(R.id.tv_login_qq).performClick();
        waitFor(a::isFinishing);
        ReaderApplication app = ReaderApplication.getInstace();
        assertTrue(app.isLogins);
        assertTrue(app.isLoginOthers);
        // uType 2 marks this platform login in the account the app keeps.
        assertEquals(2, app.getAccountInfo().getuType());
        assertEquals("QQ用户", app.getAccountInfo().getNickName());
        // the platform's avatar was fetched and put in the bucket; the account points at the copy
        String face = app.getAccountInfo().getFaceUrl();
        // The key is the face URL's last path segment with its leading slash, for example
        // "/abc.png" from ".../faces/abc.png".
        String key = face.substring(face.lastIndexOf('/'));
        // A PUT request whose line ends with that key shows the app uploaded the avatar under the
        // same name the account points at.
        assertTrue(face, server.requests().stream().anyMatch(q -> q.startsWith("PUT ") && q.endsWith(key)));
        // Only the path of the face URL is kept and joined to the local server's address, so the
        // fetch reaches this server whatever host the URL names; a 200 answer shows the server
        // holds the copy.
        java.net.HttpURLConnection held = (java.net.HttpURLConnection) new java.net.URL(server.url() + new java.net.URL(face).getPath()).openConnection();
        assertEquals(200, held.getResponseCode());
    }
}
