/*
 * Drives the terminal management screens after sign-in and checks both what they show and what the
 * backend's state holds afterwards. The helpers build on one another. overview signs in, opens the
 * terminal screen and stores the main activity in the main field that later helpers read, so it
 * runs first in each test. tab and page reach one page of a tabbed screen, and transferTo finishes
 * the receiving-agent step of a transfer. owner reads the backend's terminal list directly, so
 * ownership checks don't depend on what the app displays.
 */
package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrorio.base.basic.WebFragment;
import com.zentevia.klbb.ui.home.HomeFragment;
import com.zentevia.klbb.ui.home.terminal.RewardModeFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalDetailFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalFeeFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalQueryFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalTransferAreaFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalTransferFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalTransferQueryFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalTransferSelectorFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalTransferbackAreaFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalTransferbackFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalTransferbackSelectorFragment;
import com.zentevia.klbb.ui.home.terminal.TransferToFragment;
import com.zentevia.letk.R;
import java.util.List;
import java.util.concurrent.TimeUnit;
import me.yokeyword.fragmentation.SupportActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The terminal overview, query and detail, transfer with its log, and recall. */
public class TerminalsTest extends AppTest {

    /**
     * Main activity from the latest overview() call; it stays null until then, so transferTo and
     * the tests' screen waits need overview() to have run first.
     */
    private Activity main;

    /** Signs in and opens 终端管理 from the home menu. */
    private TerminalFragment overview() throws Exception {
        main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        HomeFragment home = tab(main, HomeFragment.class);
        HomeTest.item(home, R.id.recycler_top, R.id.tv_menu, "终端管理").performClick();
        return awaitSetUp(main, TerminalFragment.class);
    }

    /** Taps the tab at the index of the screen's tab bar. */
    private static void tab(Fragment screen, int index) {
        // The click listener sits on the title view or on one of its ancestors, so the loop climbs
        // parents until it finds a view with one; it relies on such an ancestor existing.
        View view = ((com.flyco.tablayout.CommonTabLayout) screen.getView().findViewById(R.id.tab_layout)).getTitleView(index);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The page of a tabbed screen, once its view is up and set up. */
    private static <T extends Fragment> T page(Fragment screen, Class<T> type) throws Exception {
        waitUntil(() -> {
            // A page counts only once its view exists, since callers go on to findViewById on it
            // straight away.
            for (Fragment f : screen.getChildFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) return true;
            return false;
        });
        // Work the page posted with a delay of up to 700 ms runs on the main looper before the
        // page is handed back.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        // If more than one attached child has the type, the first one in the fragment manager's
        // list is returned.
        for (Fragment f : screen.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    /** On the receiving screen: taps the sub-agent and confirms, then waits to be back on the caller. */
    private void transferTo(String name, String maskedPhone) throws Exception {
        TransferToFragment to = awaitSetUp(main, TransferToFragment.class);
        row(to, R.id.recyclerView, R.id.tv_1, name).performClick();
        // The confirm text names the chosen agent and, on a new line in parentheses, their masked
        // phone, so a wrong row or phone leaves the wait unmet.
        waitUntil(() -> dialogTexts().contains("是否将机具划拨给" + name + "\n(" + maskedPhone + ")?"));
        tapInDialog("确认");
        awaitSetUp(main, TerminalTransferFragment.class);
    }

    /** Opens the 区间划拨 tab of 终端划拨. */
    private TerminalTransferAreaFragment areaTab() throws Exception {
        overview().getView().findViewById(R.id.tm_transfer).performClick();
        TerminalTransferFragment transfer = awaitSetUp(main, TerminalTransferFragment.class);
        // Index 1 is the range tab; the selector that page() finds without a tap is on the default
        // tab, and the log is on index 2.
        tab(transfer, 1);
        return page(transfer, TerminalTransferAreaFragment.class);
    }

    /** Transfers the SN range, with two free terminals in it, to 李四. */
    private void transferRange(TerminalTransferAreaFragment area, String start, String end) throws Exception {
        type(area, R.id.et_start, start);
        type(area, R.id.et_end, end);
        area.getView().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> dialogTexts().contains("可划拨2台，确认划拨？"));
        tapInDialog("确认");
        transferTo("李四", "138****0002");
    }

    /** The agent that the server now holds the terminal for. */
    private String owner(String sn) {
        // Ownership is read from backend state, so checks see what the server recorded; an SN that
        // isn't there throws an AssertionError naming it.
        for (JsonElement e : backend.state().getAsJsonArray("terminals")) {
            if (e.getAsJsonObject().get("posSn").getAsString().equals(sn)) return e.getAsJsonObject().get("agentNo").getAsString();
        }
        throw new AssertionError(sn);
    }

    @Test
    public void theOverviewCountsTheTerminalsAndItsTilesOpenTheirScreens() throws Exception {
        TerminalFragment overview = overview();
        // The total of 13 is the sum of 4 opened and 9 not opened; waiting on the total lets the
        // counts load before the other two are read without a wait.
        waitUntil(() -> "13".equals(number(overview, R.id.tm_all)));
        assertEquals("4", number(overview, R.id.tm_open));
        assertEquals("9", number(overview, R.id.tm_un_open));
        overview.getView().findViewById(R.id.iv_question).performClick();
        waitUntil(() -> dialogTexts().contains("统计说明"));
        // Tiles and the screens they open are paired by index, and after each tap the test goes
        // back and waits for the overview before tapping the next.
        int[] tiles = {R.id.tiv_query, R.id.tm_transfer, R.id.tm_transfer_back, R.id.tm_fee, R.id.tm_reward, R.id.tv_detail};
        Class<?>[] screens = {TerminalQueryFragment.class, TerminalTransferFragment.class, TerminalTransferbackFragment.class,
                TerminalFeeFragment.class, RewardModeFragment.class, WebFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            overview.getView().findViewById(tiles[i]).performClick();
            awaitSetUp(main, screens[i].asSubclass(Fragment.class));
            // Only the last tile opens a web page, and its URL carries the overview's total as
            // total=13.
            if (i == tiles.length - 1) assertTrue(top(main).getArguments().getString("keyWebUrl").endsWith("terminalStatistics?total=13"));
            ((SupportActivity) main).onBackPressedSupport();
            awaitSetUp(main, TerminalFragment.class);
        }

        // Recreated, as on rotation, the help dialog comes back with its text.
        recreate(main);
        waitUntil(() -> dialogTexts().contains("统计说明"));
    }

    @Test
    public void theListLoadsMoreNarrowsBySnAndFilterAndARowOpensItsDetail() throws Exception {
        overview().getView().findViewById(R.id.tiv_query).performClick();
        TerminalQueryFragment query = awaitSetUp(main, TerminalQueryFragment.class);
        // The first load shows 10 of the 13 terminals; the remaining 3 arrive only when the list
        // is scrolled to its end.
        waitUntil(() -> texts(query, R.id.recyclerView, R.id.tv_sn).size() == 10);
        RecyclerView rows = query.getView().findViewById(R.id.recyclerView);
        // The list is given a size of 480 by 600 and laid out so that scrollBy can move it far
        // past the end, which triggers loading the remaining rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 600);
        rows.scrollBy(0, 100000);
        waitUntil(() -> texts(query, R.id.recyclerView, R.id.tv_sn).size() == 13);

        // The search text has spaces around it and still narrows the list to the 3 SN2000
        // terminals, so the query is matched without them.
        search(query, " SN2000 ");
        waitUntil(() -> texts(query, R.id.recyclerView, R.id.tv_sn).size() == 3);
        // Opening the filter, picking the bound status and confirming leaves the single bound
        // terminal out of those three.
        query.getView().findViewById(R.id.ll_filter).performClick();
        row(query, R.id.gv_status, R.id.tv_filter, "已绑定").performClick();
        query.getView().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> texts(query, R.id.recyclerView, R.id.tv_sn).equals(List.of("序列号:SN20000003")));
        assertEquals(List.of("已绑定"), texts(query, R.id.recyclerView, R.id.tv_status));

        row(query, R.id.recyclerView, R.id.tv_sn, "序列号:SN20000003").performClick();
        TerminalDetailFragment detail = awaitSetUp(main, TerminalDetailFragment.class);
        // The detail values come from the server, and both the shop name and the agent name appear
        // among them.
        waitUntil(() -> texts(detail, R.id.recyclerView, R.id.tv_value).contains("早餐店"));
        assertTrue(texts(detail, R.id.recyclerView, R.id.tv_value).contains("李四"));
    }

    @Test
    public void pickedTerminalsMoveToTheChosenSubAgentAndLeaveTheList() throws Exception {
        overview().getView().findViewById(R.id.tm_transfer).performClick();
        TerminalTransferSelectorFragment selector = page(awaitSetUp(main, TerminalTransferFragment.class), TerminalTransferSelectorFragment.class);
        // The selector lists 7 transferable terminals, and OK stays disabled while none is picked.
        waitUntil(() -> texts(selector, R.id.recyclerView, R.id.tv_sn).size() == 7);
        assertFalse(selector.getView().findViewById(R.id.btn_ok).isEnabled());

        row(selector, R.id.recyclerView, R.id.tv_sn, "序列号: SN10000001").performClick();
        row(selector, R.id.recyclerView, R.id.tv_sn, "序列号: SN10000007").performClick();
        // Two picked rows give a total of 2 in tv_selected.
        assertEquals("总计：2台", text(selector, R.id.tv_selected));
        selector.getView().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> dialogTexts().contains("可划拨2台，确认划拨？"));
        tapInDialog("确认");
        transferTo("李四", "138****0002");
        assertEquals("划拨成功2台，失败0台", lastToast());
        // Both picked terminals now belong to A0002, the agent chosen on the receiving screen. The
        // list falls from 7 to 5 and OK is disabled again because nothing is picked.
        assertEquals("A0002", owner("SN10000001"));
        assertEquals("A0002", owner("SN10000007"));
        waitUntil(() -> texts(selector, R.id.recyclerView, R.id.tv_sn).size() == 5);
        assertFalse(texts(selector, R.id.recyclerView, R.id.tv_sn).contains("序列号: SN10000001"));
        assertFalse(selector.getView().findViewById(R.id.btn_ok).isEnabled());
    }

    @Test
    public void aPickedTerminalBoundMeanwhileLeavesNothingToTransferAndNoSubAgentScreen() throws Exception {
        overview().getView().findViewById(R.id.tm_transfer).performClick();
        TerminalTransferSelectorFragment selector = page(awaitSetUp(main, TerminalTransferFragment.class), TerminalTransferSelectorFragment.class);
        row(selector, R.id.recyclerView, R.id.tv_sn, "序列号: SN10000006").performClick();
        // After the pick but before confirming, the backend marks SN10000006 as bound, so the
        // server finds nothing to transfer.
        for (JsonElement e : backend.state().getAsJsonArray("terminals")) {
            if (e.getAsJsonObject().get("posSn").getAsString().equals("SN10000006")) e.getAsJsonObject().addProperty("status", "BIND");
        }
        selector.getView().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> dialogTexts().contains("可划拨0台"));
        // Confirming a count of 0 opens no receiving screen: after the looper runs, the transfer
        // screen is still on top and the terminal still belongs to A0001.
        tapInDialog("确认");
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertTrue(top(main) instanceof TerminalTransferFragment);
        assertEquals("A0001", owner("SN10000006"));
    }

    @Test
    public void anSnRangeMovesItsFreeTerminalsAndEmptySnsShowTheCodesMessages() throws Exception {
        TerminalTransferAreaFragment area = areaTab();
        // An empty start field is refused first and then an empty end field, each with its own
        // toast asserted without a wait.
        area.getView().findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入划拨终端起始序列号ID", lastToast());
        type(area, R.id.et_start, "SN10000003");
        area.getView().findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入划拨终端终止序列号ID", lastToast());

        // Of SN10000003 to SN10000006 only ...03 and ...06 are free, so 2 move to A0002 and 2
        // fail, and ...04 stays with A0001.
        transferRange(area, "SN10000003", "SN10000006");
        assertEquals("划拨成功2台，失败2台", lastToast());
        assertEquals("A0002", owner("SN10000003"));
        assertEquals("A0002", owner("SN10000006"));
        assertEquals("A0001", owner("SN10000004"));
    }

    @Test
    public void theReceivingSubAgentIsFoundByRoleAndBySearchText() throws Exception {
        // A second sub-agent with role ALLY under A0001 is added before sign-in, so the receiving
        // screen lists two candidates.
        JsonObject ally = new JsonObject();
        for (String[] kv : new String[][] {{"agentNo", "A0003"}, {"agentName", "王五"}, {"phoneNo", "13800000003"}, {"role", "ALLY"}, {"parentAgentNo", "A0001"}}) {
            ally.addProperty(kv[0], kv[1]);
        }
        backend.state().getAsJsonArray("agents").add(ally);
        overview().getView().findViewById(R.id.tm_transfer).performClick();
        TerminalTransferSelectorFragment selector = page(awaitSetUp(main, TerminalTransferFragment.class), TerminalTransferSelectorFragment.class);
        row(selector, R.id.recyclerView, R.id.tv_sn, "序列号: SN10000002").performClick();
        selector.getView().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> dialogTexts().contains("可划拨1台，确认划拨？"));
        tapInDialog("确认");

        TransferToFragment to = awaitSetUp(main, TransferToFragment.class);
        waitUntil(() -> texts(to, R.id.recyclerView, R.id.tv_1).equals(List.of("李四", "王五")));
        // Search text narrows the candidates by name, and an empty search brings both back.
        search(to, "李");
        waitUntil(() -> texts(to, R.id.recyclerView, R.id.tv_1).equals(List.of("李四")));
        search(to, "");
        waitUntil(() -> texts(to, R.id.recyclerView, R.id.tv_1).size() == 2);
        // Picking the ALLY role in the role list leaves only that agent, and its role column shows
        // the role's label.
        to.getView().findViewById(R.id.ll_status).performClick();
        row(to, R.id.rv_role, R.id.tv_title, "盟友").performClick();
        waitUntil(() -> texts(to, R.id.recyclerView, R.id.tv_1).equals(List.of("王五")));
        assertEquals(List.of("盟友"), texts(to, R.id.recyclerView, R.id.tv_4));
        transferTo("王五", "138****0003");
        assertEquals("A0003", owner("SN10000002"));
    }

    @Test
    public void theTransferLogListsTheTransfersJustMadeAndOpensTheFailureReason() throws Exception {
        transferRange(areaTab(), "SN10000003", "SN10000006");
        TerminalTransferFragment transfer = awaitSetUp(main, TerminalTransferFragment.class);
        tab(transfer, 2);
        TerminalTransferQueryFragment log = page(transfer, TerminalTransferQueryFragment.class);
        // The four results of the range SN10000003 to SN10000006 are listed from ...06 down to
        // ...03, with ...05 and ...04 failed.
        waitUntil(() -> texts(log, R.id.recyclerView, R.id.tv_1).size() == 4);
        assertEquals(List.of("SN10000006", "SN10000005", "SN10000004", "SN10000003"), texts(log, R.id.recyclerView, R.id.tv_1));
        // Failed rows carry a trailing ">" because their status cell opens the reason.
        assertEquals(List.of("成功", "失败>", "失败>", "成功"), texts(log, R.id.recyclerView, R.id.tv_4));

        log.getView().findViewById(R.id.ll_status).performClick();
        // Filtering to failures leaves the two failed SNs, and tapping the status cell of one
        // opens a dialog with the server's reason.
        row(log, R.id.rv_type, R.id.tv_title, "失败").performClick();
        waitUntil(() -> texts(log, R.id.recyclerView, R.id.tv_1).equals(List.of("SN10000005", "SN10000004")));
        row(log, R.id.recyclerView, R.id.tv_1, "SN10000004").findViewById(R.id.tv_4).performClick();
        waitUntil(() -> dialogTexts().contains("终端已绑定商户，不可划拨"));
    }

    @Test
    public void selectedTerminalsOfASubAgentAreRecalled() throws Exception {
        overview().getView().findViewById(R.id.tm_transfer_back).performClick();
        TerminalTransferbackSelectorFragment selector = page(awaitSetUp(main, TerminalTransferbackFragment.class), TerminalTransferbackSelectorFragment.class);
        // The recall selector offers only SN20000001 and SN20000002.
        waitUntil(() -> texts(selector, R.id.recyclerView, R.id.tv_sn).equals(List.of("序列号: SN20000001", "序列号: SN20000002")));
        row(selector, R.id.recyclerView, R.id.tv_sn, "序列号: SN20000001").performClick();
        selector.getView().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> dialogTexts().contains("可回调1台，确认回调？"));
        tapInDialog("确认");
        // Success shows only as a toast, so the test waits for it. It then checks that the backend
        // gave SN20000001 to A0001 and that the list dropped to the other terminal.
        waitUntil(() -> "回调成功1台".equals(lastToast()));
        assertEquals("A0001", owner("SN20000001"));
        waitUntil(() -> texts(selector, R.id.recyclerView, R.id.tv_sn).equals(List.of("序列号: SN20000002")));
    }

    @Test
    public void anSnRangeIsRecalledAndEmptySnsShowTheCodesMessages() throws Exception {
        overview().getView().findViewById(R.id.tm_transfer_back).performClick();
        TerminalTransferbackFragment back = awaitSetUp(main, TerminalTransferbackFragment.class);
        tab(back, 1);
        TerminalTransferbackAreaFragment area = page(back, TerminalTransferbackAreaFragment.class);
        // tm_trans shows the recallable count, 2, before anything is recalled, and must fall to 0
        // afterwards.
        waitUntil(() -> "2".equals(number(area, R.id.tm_trans)));
        area.getView().findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入回调终端起始序列号ID", lastToast());
        type(area, R.id.et_start, "SN20000001");
        area.getView().findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入回调终端终止序列号ID", lastToast());

        // The range SN20000001 to SN20000003 holds three SNs, but only 2 can be recalled, so ...03
        // stays with A0002.
        type(area, R.id.et_end, "SN20000003");
        area.getView().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> dialogTexts().contains("可回调2台，确认回调？"));
        tapInDialog("确认");
        waitUntil(() -> "回调成功2台".equals(lastToast()));
        assertEquals("A0001", owner("SN20000002"));
        assertEquals("A0002", owner("SN20000003"));
        waitUntil(() -> "0".equals(number(area, R.id.tm_trans)));
    }
}
