/*
 * Robolectric tests that sign in through the shared test base, find the home tab fragment and
 * drive its menu lists by tapping rows picked by their label. Each test then checks which fragment
 * ends up on top, or the toast, dialog text or figures shown. Some tests change `backend.state()`
 * before signing in, to shape what the fake server returns. `item` polls because menus load
 * asynchronously. `back` ends when either shell type is back on top, so it works for the standard
 * agent and the DS agent alike.
 */
package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.util.AppContext;
import app.util.UserSession;
import com.google.gson.JsonObject;
import com.velrorio.base.basic.WebFragment;
import com.zentevia.klbb.ui.DSMainFragment;
import com.zentevia.klbb.ui.IDFragment;
import com.zentevia.klbb.ui.MainFragment;
import com.zentevia.klbb.ui.home.DSHomeFragment;
import com.zentevia.klbb.ui.home.HomeFragment;
import com.zentevia.klbb.ui.home.HomeMenuSubFragment;
import com.zentevia.klbb.ui.home.merchant.MerchantManageFragment;
import com.zentevia.klbb.ui.proxy.ProxyFragment;
import com.zentevia.letk.R;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import me.yokeyword.fragmentation.SupportActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home tab, its second-level menu, the DS home, and the real-name gate. */
public class HomeTest extends AppTest {

    /** The row of a menu grid or list that shows the name, once the menu has loaded. */
    static View item(Fragment screen, int listId, int textId, String name) throws Exception {
        // `getView()` must already be non-null, so the fragment has to be created before this is
        // called.
        RecyclerView list = screen.getView().findViewById(listId);
        // A one-element array holds the match because the lambda cannot assign a local variable.
        View[] found = new View[1];
        // Only attached children are scanned, so a row scrolled out of the laid-out range is never
        // found.
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(textId);
                // There is no break, so if several rows show the name, the last one in child order
                // is returned.
                if (text != null && name.contentEquals(text.getText())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the dialog's button that shows the text. */
    static void tapDialog(String label) {
        List<View> found = new ArrayList<>();
        // Only the most recent dialog is searched, starting from its window's decor view.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label, found);
        // `get(0)` is the first match in tree order, and it throws `IndexOutOfBoundsException`
        // when no view shows the label.
        found.get(0).performClick();
    }

    /**
     * This is a depth-first, pre-order walk that adds a view before its descendants, which gives
     * `found` its tree order.
     */
    private static void findText(View view, String label, List<View> found) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findText(((ViewGroup) view).getChildAt(i), label, found);
        }
    }

    /**
     * The fragmentation library's back handling pops the top fragment. Waiting for either shell
     * means the pop has finished for both agent types.
     */
    static void back(Activity main) throws Exception {
        ((SupportActivity) main).onBackPressedSupport();
        waitUntil(() -> top(main) instanceof MainFragment || top(main) instanceof DSMainFragment);
    }

    @Test
    public void theHomeTabShowsTheAgentsFiguresAndMenuRefreshesAndOpensNativeAndWebItems() throws Exception {
        // Uncaught exceptions from any thread are collected, so failures in background work such
        // as the banner image loads can be shown to be absent.
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        HomeFragment home = tab(main, HomeFragment.class);
        // The menu is awaited first so that the figures are read after the screen has loaded.
        item(home, R.id.recycler_top, R.id.tv_menu, "政策公告");
        waitUntil(() -> "250.75".equals(text(home, R.id.cv_income)));
        assertEquals("200.50", text(home, R.id.cv_fr));
        // The banner's images (empty in the seed) fail to load, and the app goes on without them.
        AppContext.Companion.getExecutor().submit(() -> { }).get();
        assertTrue(crashes.isEmpty());

        // A 1000.00 REWARD income for agent A0001 is added to the server state, so the next reload
        // must show it.
        JsonObject income = new JsonObject();
        income.addProperty("agentNo", "A0001");
        income.addProperty("kind", "REWARD");
        income.addProperty("amount", "1000.00");
        backend.state().getAsJsonArray("incomes").add(income);
        // The pull-to-refresh reload is started in code instead of with a swipe.
        home.mBinding.refreshLayout.autoRefresh();
        // The income figure rises by exactly the added amount, from 250.75 to 1,250.75, and now
        // shows a thousands separator.
        waitUntil(() -> "1,250.75".equals(text(home, R.id.cv_income)));
        assertEquals("1,050.25", text(home, R.id.cv_return));

        // A native menu item opens its own fragment. The web item below instead opens a
        // `WebFragment` whose `keyWebUrl` is the server base URL plus a relative path.
        item(home, R.id.recycler_top, R.id.tv_menu, "商户管理").performClick();
        waitUntil(() -> top(main) instanceof MerchantManageFragment);
        back(main);
        item(home, R.id.recycler_top, R.id.tv_menu, "政策公告").performClick();
        waitUntil(() -> top(main) instanceof WebFragment);
        assertEquals(backend.baseUrl() + "h5/policy", top(main).getArguments().getString("keyWebUrl"));
        back(main);

        // The tab is switched through the shell's radio button. The home fragment is then hidden,
        // not removed, so the same instance is still checked.
        topFragment(main, R.id.main_layout).getView().findViewById(R.id.rb_tab_proxy).performClick();
        waitUntil(() -> home.isHidden());
        assertTrue(tab(main, ProxyFragment.class).isVisible());
        // Bugly's upgrade check runs 2 s after the shell first shows, and the app goes on.
        waitUntil(() -> UserSession.Companion.getLoggedIn());
    }

    @Test
    public void aMenuWithChildrenOpensTheSecondLevelMenuWhoseItemsOpenTheirScreens() throws Exception {
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        HomeFragment home = tab(main, HomeFragment.class);
        // A placeholder item only shows a toast and does not navigate.
        item(home, R.id.recycler_top, R.id.tv_menu, "敬请期待").performClick();
        assertEquals("功能正在开发...敬请期待...", lastToast());

        item(home, R.id.recycler_top, R.id.tv_menu, "更多工具").performClick();
        waitUntil(() -> top(main) instanceof HomeMenuSubFragment);
        Fragment sub = top(main);
        View mall = item(sub, R.id.recycler_view, R.id.tv_title, "积分商城");
        // The earlier toast has the same text, so without this reset the next assertion would pass
        // even if tapping the mall item showed nothing.
        ShadowToast.reset();
        mall.performClick();
        assertEquals("功能正在开发...敬请期待...", lastToast());
        // Identity, not type, proves that no screen was pushed over the second-level menu.
        assertTrue(top(main) == sub);

        item(sub, R.id.recycler_view, R.id.tv_title, "业务说明").performClick();
        waitUntil(() -> top(main) instanceof WebFragment);
        assertEquals(backend.baseUrl() + "h5/guide", top(main).getArguments().getString("keyWebUrl"));
        ((SupportActivity) main).onBackPressedSupport();
        // Back here returns to the second-level menu, not a shell, so the `back` helper, which
        // waits for a shell, cannot be used.
        waitUntil(() -> top(main) == sub);
        item(sub, R.id.recycler_view, R.id.tv_title, "商户管理").performClick();
        waitUntil(() -> top(main) instanceof MerchantManageFragment);
    }

    @Test
    public void aDsbxAgentGetsTheDsHomeWithItsTotalAdvertsMenuAndUnreadCount() throws Exception {
        // This second seeded phone number signs in as the agent that gets the DS shell and home.
        Activity main = signIn("13800000002", SignInTest.PASSWORD);
        DSHomeFragment home = tab(main, DSHomeFragment.class);
        // The disabled item is captured once the menu has loaded, which also marks the point where
        // the figures can be awaited.
        View disabled = item(home, R.id.recycler_top, R.id.tv_menu, "理赔服务");
        waitUntil(() -> "550.50".equals(text(home, R.id.tv_total)));
        assertEquals("2", text(home, R.id.tv_company));
        assertEquals("400.50", text(home, R.id.tv_no_withdraw));
        RecyclerView adverts = home.getView().findViewById(R.id.recycler_view);
        assertEquals(1, adverts.getAdapter().getItemCount());
        ImageView bell = home.getView().findViewById(R.id.iv_msg);
        // The bell's drawable is set asynchronously, so the test polls until Robolectric reports
        // that it was created from `icon_message_read`.
        waitUntil(() -> Shadows.shadowOf(bell.getDrawable()).getCreatedFromResId() == R.mipmap.icon_message_read);

        disabled.performClick();
        assertEquals("该功能未开发,敬请期待。", lastToast());
        // The disabled item leaves the DS shell on top.
        assertTrue(top(main) instanceof DSMainFragment);
        // The test waits until the first advert row is both laid out and bound with its image view
        // before tapping it.
        waitUntil(() -> adverts.getChildCount() > 0 && adverts.getChildAt(0).findViewById(R.id.iv_add) != null);
        adverts.getChildAt(0).findViewById(R.id.iv_add).performClick();
        waitUntil(() -> top(main) instanceof WebFragment);
        assertEquals(backend.baseUrl() + "h5/ad1", top(main).getArguments().getString("keyWebUrl"));

        // Recreated, as on rotation, the shell brings back its two tabs once.
        back(main);
        Activity restored = recreate(main);
        tab(restored, DSHomeFragment.class);
        // Posted main-looper work is run so that restoring has finished before the shell's
        // children are counted.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Two child fragments mean each tab was restored once and not added again.
        assertEquals(2, top(restored).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void anUnverifiedAgentIsLedFromAGatedItemToIdVerificationAndOpensUngatedOnes() throws Exception {
        // Setting the first seeded agent's `realNameStatus` to INIT before sign-in makes the
        // session start unverified.
        backend.state().getAsJsonArray("agents").get(0).getAsJsonObject().addProperty("realNameStatus", "INIT");
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        HomeFragment home = tab(main, HomeFragment.class);
        // An ungated item still opens for the unverified agent.
        item(home, R.id.recycler_top, R.id.tv_menu, "政策公告").performClick();
        waitUntil(() -> top(main) instanceof WebFragment);
        back(main);

        item(home, R.id.recycler_top, R.id.tv_menu, "商户管理").performClick();
        // The gated item shows a confirmation dialog right away instead of navigating.
        assertTrue(dialogTexts().contains("该功能需要先认证,是否前去认证？"));
        tapDialog("确认");
        waitUntil(() -> top(main) instanceof IDFragment);
    }

    @Test
    public void aLocatedPartnerItemAsksForConsentOnceAndTheServerKeepsIt() throws Exception {
        // Granting permissions, enabling GPS and giving it a last known fix lets the item obtain a
        // location without any prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2);
        here.setLongitude(121.5);
        Shadows.shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        HomeFragment home = tab(main, HomeFragment.class);

        item(home, R.id.recycler_top, R.id.tv_menu, "附近商户").performClick();
        // The consent dialog is a fragment tagged "thirdAuthDialog" in the home fragment's parent
        // manager, and the test polls for it.
        waitUntil(() -> home.getParentFragmentManager().findFragmentByTag("thirdAuthDialog") != null);
        assertEquals("合作方编号:A0001", text(home.getParentFragmentManager().findFragmentByTag("thirdAuthDialog").getView(), R.id.tv_no));

        // Recreated, as on rotation, the dialog comes back with the partner, and the shell's tabs
        // each once. Its button then only closes it, and a tap on the item asks again.
        Activity restored = recreate(main);
        HomeFragment again = tab(restored, HomeFragment.class);
        // After recreation the restored dialog fragment may exist before its view does, so the
        // test waits for both.
        waitUntil(() -> again.getParentFragmentManager().findFragmentByTag("thirdAuthDialog") != null
                && again.getParentFragmentManager().findFragmentByTag("thirdAuthDialog").getView() != null);
        // Exactly one `HomeFragment` in the restored manager shows that restoring did not
        // duplicate the tab.
        assertEquals(1, again.getParentFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        View restoredConsent = again.getParentFragmentManager().findFragmentByTag("thirdAuthDialog").getView();
        assertEquals("合作方编号:A0001", text(restoredConsent, R.id.tv_no));
        restoredConsent.findViewById(R.id.btn_sign).performClick();
        // The restored dialog's button only dismisses it, and no screen opens.
        waitUntil(() -> again.getParentFragmentManager().findFragmentByTag("thirdAuthDialog") == null);

        item(again, R.id.recycler_top, R.id.tv_menu, "附近商户").performClick();
        waitUntil(() -> again.getParentFragmentManager().findFragmentByTag("thirdAuthDialog") != null);
        again.getParentFragmentManager().findFragmentByTag("thirdAuthDialog").getView().findViewById(R.id.btn_sign).performClick();
        waitUntil(() -> top(restored) instanceof WebFragment);
        // Signing in the fresh dialog opens the web page and stores one consent record on the
        // server.
        assertEquals(1, backend.state().getAsJsonArray("channelAuths").size());
        back(restored);

        // A third tap goes straight to the web page with no dialog, and the record count stays at
        // 1, so no second consent is stored.
        item(again, R.id.recycler_top, R.id.tv_menu, "附近商户").performClick();
        waitUntil(() -> top(restored) instanceof WebFragment);
        assertEquals(1, backend.state().getAsJsonArray("channelAuths").size());
    }
}
