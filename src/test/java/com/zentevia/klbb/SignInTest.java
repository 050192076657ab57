/*
 * Runs the sign-in flow end to end under Robolectric against the backend object inherited from
 * AppTest, driving screens by clicking views and typing into fields. Each test first sets the
 * backend state it needs, such as the version record, a stopped server, or expired or revoked
 * tokens, and only then starts the app, because start-up reads that state. Answers that need a
 * server round trip are awaited with waitUntil. Checks the app makes on its own are asserted
 * straight after the click. loginScreen is shared by several tests and hands back the login view
 * only once LoginFragment is on top of the welcome layout.
 */
package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.google.gson.JsonObject;
import com.zentevia.klbb.ui.MainFragment;
import com.zentevia.klbb.ui.login.ForgotPwdFragment;
import com.zentevia.klbb.ui.login.LoginFragment;
import com.zentevia.klbb.ui.login.WelcomeActivity;
import com.zentevia.letk.R;
import org.junit.Test;

/** Cold start, sign-in, password reset by SMS code, stored and refreshed tokens. */
public class SignInTest extends AppTest {

    /**
     * Phone and password of the backend's first agent record, which the reset test later changes;
     * TerminalsTest and WebTest sign in with these too.
     */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "abc12345";

    /**
     * Returns the login view only after LoginFragment is the top fragment in wel_layout, so
     * callers can look up fields by id in it at once.
     */
    private static View loginScreen(Activity welcome) throws Exception {
        waitUntil(() -> topFragment(welcome, R.id.wel_layout) instanceof LoginFragment);
        return topFragment(welcome, R.id.wel_layout).getView();
    }

    @Test
    public void coldStartWithNoNewerVersionShowsTheLoginScreen() throws Exception {
        assertTrue(loginScreen(start()).isShown());
    }

    @Test
    public void aNewerForcedVersionShowsTheForcedUpdateDialogOnly() throws Exception {
        // The backend's android version record is edited before start, so the version check on
        // cold start sees 1.0.1 marked as forced.
        JsonObject version = backend.state().getAsJsonObject("version").getAsJsonObject("android");
        version.addProperty("latest", "1.0.1");
        version.addProperty("force", "1");
        Activity welcome = start();
        // A forced update shows a dialog with the update button and the release notes but no
        // cancel button, and no fragment is ever put into wel_layout, so login never appears.
        waitUntil(() -> dialogTexts().contains("更新"));
        assertTrue(dialogTexts().contains("修复已知问题"));
        assertFalse(dialogTexts().contains("取消"));
        assertNull(topFragment(welcome, R.id.wel_layout));
    }

    @Test
    public void aNetworkFailureShowsTheRetryDialog() throws Exception {
        // With the backend stopped, the start-up request fails, and the app offers a retry dialog
        // instead of the login screen.
        backend.stop();
        start();
        waitUntil(() -> dialogTexts().contains("网络环境异常，请检查网络后重试"));
        assertTrue(dialogTexts().contains("重试"));
    }

    @Test
    public void loginWithPhoneAndPasswordShowsTheMainShell() throws Exception {
        Activity main = signIn(PHONE, PASSWORD);
        assertTrue(topFragment(main, R.id.main_layout) instanceof MainFragment);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAMalformedPhoneTheCodesCheck() throws Exception {
        // Every login attempt in these tests ticks the agreement box before typing the phone and
        // password and clicking login.
        View login = loginScreen(start());
        ((android.widget.CompoundButton) login.findViewById(R.id.cb_agreement)).setChecked(true);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The wrong password is judged by the server, so its message arrives later as a toast and
        // has to be waited for.
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));

        // A 10-digit number starting with 2, and then an empty field, are refused with a toast
        // asserted straight after the click with no wait, so no server call is involved.
        type(login, R.id.et_phone, "2380000000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        type(login, R.id.et_phone, "");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号", lastToast());
    }

    @Test
    public void aForgottenPasswordIsResetBySmsCodeAndTheOldOneIsRefused() throws Exception {
        Activity welcome = start();
        loginScreen(welcome).findViewById(R.id.tv_forgot).performClick();
        waitUntil(() -> top(welcome) instanceof ForgotPwdFragment);
        View forgot = top(welcome).getView();
        type(forgot, R.id.et_phone, PHONE);
        // tv_timing asks the backend to send an SMS code, and the test reads the code the backend
        // recorded for the phone.
        forgot.findViewById(R.id.tv_timing).performClick();
        waitUntil(() -> backend.smsCodeFor(PHONE) != null);

        type(forgot, R.id.et_sms, backend.smsCodeFor(PHONE));
        type(forgot, R.id.et_pwd, "newpass99");
        // The confirmation differs from the new password by its last digit, and the screen refuses
        // it at once with a toast.
        type(forgot, R.id.et_pwd_confirm, "newpass98");
        forgot.findViewById(R.id.btn_confirm).performClick();
        assertEquals("两次密码不一致", lastToast());

        type(forgot, R.id.et_pwd_confirm, "newpass99");
        forgot.findViewById(R.id.btn_confirm).performClick();
        // A successful reset returns to login, and the backend's first agent now holds the new
        // password.
        waitUntil(() -> top(welcome) instanceof LoginFragment);
        assertEquals("newpass99", backend.state().getAsJsonArray("agents").get(0).getAsJsonObject().get("password").getAsString());

        // Signing in with the old password must now be refused with the server's wrong-password
        // message.
        View login = top(welcome).getView();
        ((android.widget.CompoundButton) login.findViewById(R.id.cb_agreement)).setChecked(true);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));
    }

    @Test
    public void aStoredTokenSkipsLoginOnTheNextStart() throws Exception {
        signIn(PHONE, PASSWORD);
        // After a first sign-in, a second start skips login: welcome goes straight on to
        // MainActivity and never puts a fragment into its own layout.
        Activity welcome = start();
        Activity main = next(welcome, MainActivity.class);
        assertTrue(topFragment(main, R.id.main_layout) instanceof MainFragment);
        assertNull(topFragment(welcome, R.id.wel_layout));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRepeated() throws Exception {
        signIn(PHONE, PASSWORD);
        // The access token saved by the first sign-in is kept so it can be compared once the
        // backend has expired tokens and the app has started again; a different token shows that
        // it was refreshed.
        String before = app.util.UserSession.Companion.getUserInfo().getAccessToken();
        backend.expireTokens();
        next(start(), MainActivity.class);
        assertFalse(before.equals(app.util.UserSession.Companion.getUserInfo().getAccessToken()));
    }

    @Test
    public void aRefusedTokenClearsTheSessionAndReturnsToLoginWithTheCodesMessage() throws Exception {
        Activity welcome = start();
        View login = loginScreen(welcome);
        ((android.widget.CompoundButton) login.findViewById(R.id.cb_agreement)).setChecked(true);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The wait ends as soon as welcome has queued the next activity, so tokens are revoked
        // after login succeeded but before MainActivity is built and makes its first calls.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(welcome).peekNextStartedActivity() != null);
        backend.revokeTokens();
        Activity main = next(welcome, MainActivity.class);
        // The refused call sends MainActivity back to WelcomeActivity with the login extra set,
        // shows the toast and clears the stored access token.
        WelcomeActivity again = next(main, WelcomeActivity.class);
        assertEquals("登录状态失效,请重新登录", lastToast());
        assertTrue(again.getIntent().getBooleanExtra("login", false));
        assertTrue(android.text.TextUtils.isEmpty(app.util.UserSession.Companion.getUserInfo().getAccessToken()));
    }

}
