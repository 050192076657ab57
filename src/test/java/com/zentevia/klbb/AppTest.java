package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.common.CacheManager;
import app.config2.ApiService;
import app.util.AppContext;
import app.util.UserSession;
import com.velrorio.base.model.UserInfo;
import com.zentevia.klbb.ui.login.LoginFragment;
import com.zentevia.letk.R;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.Backend;

/**
 * Base of the app's tests: the backend stand-in runs on a free loopback port and the app's
 * environment setting points at it; each test starts with no session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        ApiService.ApiEnvironment.setLocalServer(backend.baseUrl());
        UserInfo user = UserSession.Companion.getUserInfo();
        user.clear();
        user.setRemberPhone("");
        user.setGoLogin(false);
        UserSession.Companion.setLoggedIn(false);
        if (AppContext.Companion.getTopActivity() != null) CacheManager.getInstance().commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper, as the phone would, until the condition holds (10 s at most). */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Starts the launcher activity and lets its 1 s fade-in run. */
    protected static Activity start() throws Exception {
        Activity activity = AppStart.launch();
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Signs in through the login screen and starts MainActivity from the intent the app sends. */
    protected static Activity signIn(String phone, String password) throws Exception {
        Activity welcome = start();
        waitUntil(() -> topFragment(welcome, R.id.wel_layout) instanceof LoginFragment);
        View login = topFragment(welcome, R.id.wel_layout).getView();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CompoundButton) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        return next(welcome, MainActivity.class);
    }

    /** Waits for the activity to start another of the given type, and starts it as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitUntil(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return activity;
    }

    protected static Fragment topFragment(Activity activity, int containerId) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(containerId);
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** The texts that the latest dialog shows. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    protected static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
