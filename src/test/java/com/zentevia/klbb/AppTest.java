package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.common.CacheManager;
import app.config2.ApiService;
import app.util.AppContext;
import app.util.UserSession;
import com.velrorio.base.customview.TerminalView;
import com.umeng.message.PushAgent;
import com.umeng.message.tag.TagManager;
import com.velrorio.base.model.UserInfo;
import com.zentevia.klbb.ui.login.LoginFragment;
import com.zentevia.letk.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import me.yokeyword.fragmentation.SupportActivity;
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
        // The upgrade SDK's crash handler ends the process after a background thread's exception;
        // the test JVM keeps its own handler, which prints it.
        Thread.setDefaultUncaughtExceptionHandler(null);
        ApiService.ApiEnvironment.setLocalServer(backend.baseUrl());
        UserInfo user = UserSession.Companion.getUserInfo();
        user.clear();
        user.setRemberPhone("");
        user.setGoLogin(false);
        // A fresh process has added no push alias or tags yet.
        user.setINIT_ALIAS(false);
        user.setINIT_TAG(false);
        pushAliases().clear();
        pushTags().clear();
        UserSession.Companion.setLoggedIn(false);
        if (AppContext.Companion.getTopActivity() != null) CacheManager.getInstance().commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The aliases that the push stand-in holds for this device. */
    protected static Map<?, ?> pushAliases() {
        return (Map<?, ?>) field(PushAgent.class, PushAgent.getInstance(null), "aliases");
    }

    /** The tags that the push stand-in holds for this device. */
    protected static Set<?> pushTags() {
        return (Set<?>) field(TagManager.class, PushAgent.getInstance(null).getTagManager(), "tags");
    }

    private static Object field(Class<?> type, Object owner, String name) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** Recreates the activity, as on rotation, and returns the new one. */
    protected static Activity recreate(Activity activity) throws Exception {
        activity.recreate();
        waitUntil(() -> AppContext.Companion.getTopActivity() != activity);
        return AppContext.Companion.getTopActivity();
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

    protected static Fragment top(Activity activity) {
        return (Fragment) ((SupportActivity) activity).getTopFragment();
    }

    /** The top screen once it has the type and its view. */
    protected static <T extends Fragment> T await(Activity activity, Class<T> type) throws Exception {
        waitUntil(() -> type.isInstance(top(activity)) && top(activity).getView() != null);
        return type.cast(top(activity));
    }

    /** The top screen, once it is up and has set itself up (BaseFragment's initData, 600 ms after its view). */
    protected static <T extends Fragment> T awaitSetUp(Activity activity, Class<T> type) throws Exception {
        waitUntil(() -> type.isInstance(top(activity)) && top(activity).getView() != null);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        return type.cast(top(activity));
    }

    protected static <T extends Fragment> T find(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The child of a screen that has the type, once its view is up. */
    protected static <T extends Fragment> T child(Fragment parent, Class<T> type) throws Exception {
        waitUntil(() -> find(parent, type) != null && find(parent, type).getView() != null);
        return find(parent, type);
    }

    /** The first child of the main shell that has the type, once its view is up. */
    protected static <T extends Fragment> T tab(Activity main, Class<T> type) throws Exception {
        return child(topFragment(main, R.id.main_layout), type);
    }

    protected static String text(Fragment screen, int id) {
        return text(screen.getView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void type(Fragment screen, int id, String text) {
        type(screen.getView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String number(Fragment screen, int id) {
        return ((TerminalView) screen.getView().findViewById(id)).numView.getText().toString();
    }

    protected static void search(Fragment screen, String text) {
        type(screen, R.id.et_query, text);
        ((EditText) screen.getView().findViewById(R.id.et_query)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The texts at textId of the rows that a list shows, laid out in full. */
    protected static List<String> texts(Fragment screen, int listId, int textId) {
        RecyclerView rows = screen.getView().findViewById(listId);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 8000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(textId);
            if (text != null && text.getText().length() > 0) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The row of a list whose view textId shows the text. */
    protected static View row(Fragment screen, int listId, int textId, String text) throws Exception {
        View[] found = new View[1];
        waitUntil(() -> {
            RecyclerView rows = screen.getView().findViewById(listId);
            texts(screen, listId, textId);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView t = rows.getChildAt(i).findViewById(textId);
                if (t != null && text.contentEquals(t.getText())) found[0] = rows.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the view of the latest dialog that shows the text. */
    protected static void tapInDialog(String text) {
        List<View> views = new ArrayList<>();
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + dialogTexts());
    }

    protected static void all(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), views);
        }
    }
}
