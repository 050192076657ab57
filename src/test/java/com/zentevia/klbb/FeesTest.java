package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CompoundButton;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentevia.klbb.ui.home.HomeFragment;
import com.zentevia.klbb.ui.home.terminal.FeeFragment;
import com.zentevia.klbb.ui.home.terminal.RewardModeFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalFeeFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalFeeSettingFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalStatisticsFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalSubProxyFragment;
import com.zentevia.letk.R;
import java.util.List;
import me.yokeyword.fragmentation.SupportFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Fee, activity and reward-mode settings with their logs, and the terminal statistics. */
public class FeesTest extends AppTest {

    /**
     * Set by tile or by the statistics test after sign-in; setting relies on it, so it only works
     * once one of those has run.
     */
    private Activity main;

    /** Signs in, opens 终端管理 from the home menu and taps the tile. */
    private <T extends Fragment> T tile(int id, Class<T> type) throws Exception {
        main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        HomeFragment home = tab(main, HomeFragment.class);
        HomeTest.item(home, R.id.recycler_top, R.id.tv_menu, "终端管理").performClick();
        TerminalFragment overview = await(main, TerminalFragment.class);
        // await only checks the type and view, so the tap also waits for the overview's presenter
        // to exist.
        waitUntil(() -> overview.getPresenter() != null);
        overview.getView().findViewById(id).performClick();
        return await(main, type);
    }

    /** Shows a tab of the screen, as a tap on its title does, once the pages are up. */
    private static Fragment page(Fragment screen, List<Fragment> pages, int index) throws Exception {
        // pages is the screen's own list of tab fragments, filled as the pager creates them, so
        // the wait covers both a short list and a tab without a view; in both screens used here 0
        // is the picker, 1 the SN range and 2 the change log.
        waitUntil(() -> pages.size() > index && pages.get(index).getView() != null);
        ((ViewPager) screen.getView().findViewById(R.id.v_pager)).setCurrentItem(index);
        return pages.get(index);
    }

    private JsonObject terminal(String sn) {
        for (JsonElement e : backend.state().getAsJsonArray("terminals")) {
            if (e.getAsJsonObject().get("posSn").getAsString().equals(sn)) return e.getAsJsonObject();
        }
        // A wrong SN fails the test with that SN as the message rather than returning null.
        throw new AssertionError(sn);
    }

    /** Picks the rows of the 选择设置 tab and confirms the count dialog. */
    private TerminalFeeSettingFragment pick(String... sns) throws Exception {
        TerminalFeeFragment fee = tile(R.id.tm_fee, TerminalFeeFragment.class);
        Fragment selector = page(fee, fee.getFragments(), 0);
        for (String sn : sns) row(selector, R.id.recyclerView, R.id.tv_sn, sn).performClick();
        selector.getView().findViewById(R.id.btn_ok).performClick();
        // The expected text is built from the count picked and assumes exactly one picked terminal
        // cannot change, e.g. three SNs give 可修改2台不可修改1台; any other mix times out after 10 s.
        waitUntil(() -> dialogTexts().contains("可修改" + (sns.length - 1) + "台不可修改1台"));
        tapInDialog("确认");
        return setting();
    }

    /** The setting screen, once its fee templates have loaded. */
    private TerminalFeeSettingFragment setting() throws Exception {
        TerminalFeeSettingFragment setting = await(main, TerminalFeeSettingFragment.class);
        // The screen counts as ready once its list holds three templates; the card test relies on
        // index 1 being one of them.
        waitUntil(() -> setting.getFeeList().size() == 3);
        return setting;
    }

    private JsonObject policy(String sn) {
        for (JsonElement e : backend.state().getAsJsonArray("posPolicies")) {
            if (e.getAsJsonObject().get("posSn").getAsString().equals(sn)) return e.getAsJsonObject();
        }
        throw new AssertionError(sn);
    }

    /**
     * Reads a top-level string of the terminal record such as activityFlag or rewardMode; fee rate
     * type and day card cost are read from posPolicies through policy instead.
     */
    private String field(String sn, String key) {
        return terminal(sn).get(key).getAsString();
    }

    /** Opens a dropdown of the setting screen and picks the entry. */
    private static void choose(TerminalFeeSettingFragment setting, int header, int list, String entry) throws Exception {
        setting.getView().findViewById(header).performClick();
        // row keeps laying out the dropdown's list until a row's tv_filter equals the entry, so
        // the click also waits for the list to load.
        row(setting, list, R.id.tv_filter, entry).performClick();
    }

    /** Ticks a box of the reward-mode dialog, or none, and confirms it. */
    private static void confirmMode(Integer box) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null confirms with no box ticked, which the tests use to get the reminder toast.
        if (box != null) dialog.findViewById(box).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void pickedTerminalsShowHowManyCanChangeThenTheSettingScreenOpens() throws Exception {
        TerminalFeeSettingFragment setting = pick("SN10000004", "SN10000005", "SN10000006");
        // Of the three picked terminals one cannot change, so the heading counts 2.
        assertEquals("终端费率设置:  2(台)", text(setting, R.id.tv_sn));
    }

    @Test
    public void anSnRangeShowsHowManyCanChangeAndAnEmptySnTheCodesMessage() throws Exception {
        TerminalFeeFragment fee = tile(R.id.tm_fee, TerminalFeeFragment.class);
        Fragment area = page(fee, fee.getFragments(), 1);
        // The count of 10 at tm_trans marks the tab's data as loaded before anything is typed.
        waitUntil(() -> "10".equals(number(area, R.id.tm_trans)));
        type(area, R.id.et_end, "SN10000006");
        // Only the end SN is filled, so the start check answers with a toast and no dialog opens.
        area.getView().findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入设置终端起始序列号ID", lastToast());
        type(area, R.id.et_start, "SN10000004");
        area.getView().findViewById(R.id.tv_ok).performClick();
        // SN10000004 to SN10000006 spans three terminals, one of which cannot change.
        waitUntil(() -> dialogTexts().contains("可修改2台不可修改1台"));
        tapInDialog("确认");
        assertEquals("终端费率设置:  2(台)", text(await(main, TerminalFeeSettingFragment.class), R.id.tv_sn));
    }

    @Test
    public void aTemplateActivityAndRewardModeAreStoredOnTheTerminalsThatCanChange() throws Exception {
        TerminalFeeSettingFragment setting = pick("SN10000004", "SN10000005", "SN10000006");
        ((CompoundButton) setting.getView().findViewById(R.id.sw_fee)).setChecked(true);
        // The row is only awaited here, so OK is tapped with the fee switch on but no template
        // ticked.
        row(setting, R.id.recyclerView, R.id.tv_proxy_type, "优惠费率");
        setting.getView().findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择费率模版", lastToast());

        row(setting, R.id.recyclerView, R.id.tv_proxy_type, "优惠费率").findViewById(R.id.cb).performClick();
        choose(setting, R.id.ll_selector_activity_inner, R.id.rv_selector_activity, "激活返199");
        choose(setting, R.id.ll_selector_reward_inner, R.id.rv_selector_reward, "返商户");
        setting.getView().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> dialogTexts().contains("请在变更查询中查看修改记录"));
        tapInDialog("确认");
        await(main, TerminalFeeFragment.class);
        // SN10000005 is the terminal that cannot change, so it keeps STANDARD and TO_AGENT while
        // the other two take the ticked template, the activity and the reward mode.
        for (String sn : new String[] {"SN10000004", "SN10000006"}) {
            assertEquals("DISCOUNT", policy(sn).get("feeRateType").getAsString());
            assertEquals("P199", field(sn, "activityFlag"));
            assertEquals("TO_MERCHANT", field(sn, "rewardMode"));
        }
        assertEquals("STANDARD", policy("SN10000005").get("feeRateType").getAsString());
        assertEquals("TO_AGENT", field("SN10000005", "rewardMode"));
    }

    @Test
    public void theFeeChangeLogListsTheChangesJustMadeWithTheFailureReason() throws Exception {
        TerminalFeeFragment fee = tile(R.id.tm_fee, TerminalFeeFragment.class);
        Fragment area = page(fee, fee.getFragments(), 1);
        waitUntil(() -> "10".equals(number(area, R.id.tm_trans)));
        type(area, R.id.et_start, "SN10000004");
        type(area, R.id.et_end, "SN10000005");
        area.getView().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> dialogTexts().contains("可修改1台不可修改1台"));
        tapInDialog("确认");
        TerminalFeeSettingFragment setting = setting();
        // Only the reward mode is chosen, so both log rows below read 刷够返变更>.
        choose(setting, R.id.ll_selector_reward_inner, R.id.rv_selector_reward, "返商户");
        setting.getView().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> dialogTexts().contains("请在变更查询中查看修改记录"));
        tapInDialog("确认");
        await(main, TerminalFeeFragment.class);

        Fragment log = page(fee, fee.getFragments(), 2);
        // The log lists SN10000005 before SN10000004; the wait covers the log loading after the
        // change.
        waitUntil(() -> texts(log, R.id.recyclerView, R.id.tv_1).equals(List.of("SN10000005", "SN10000004")));
        assertEquals(List.of("失败>", "成功"), texts(log, R.id.recyclerView, R.id.tv_3));
        assertEquals(List.of("刷够返变更>", "刷够返变更>"), texts(log, R.id.recyclerView, R.id.tv_4));
        // The failed row is SN10000005, and its reason appears in a dialog; SN10000004 succeeded
        // and so now holds the chosen TO_MERCHANT.
        row(log, R.id.recyclerView, R.id.tv_3, "失败>").findViewById(R.id.tv_3).performClick();
        assertTrue(dialogTexts().contains("终端已激活，不可修改"));
        assertEquals("TO_MERCHANT", field("SN10000004", "rewardMode"));
    }

    @Test
    public void aFeeCardShowsItsTemplateAndSelectsItForTheSettingScreen() throws Exception {
        TerminalFeeSettingFragment setting = pick("SN10000004", "SN10000005", "SN10000006");
        // The card is added by hand to the setting screen's container, and position 1 ties it to
        // the second template, 优惠费率, so its clicks change entry 1 of the screen's fee list.
        FeeFragment card = new FeeFragment();
        card.setPosition(1);
        setting.getChildFragmentManager().beginTransaction().add(R.id.rl_container, card).commitNow();
        assertEquals("优惠费率", text(card, R.id.tv_proxy_type));
        assertEquals("0.50%", text(card, R.id.tv_fee_debit));
        card.getView().findViewById(R.id.cb).performClick();
        card.getView().findViewById(R.id.cb_card_3).performClick();
        assertTrue(setting.getFeeList().get(1).getSelected());
        assertEquals(3f, setting.getFeeList().get(1).getDayCardCost(), 0);

        ((CompoundButton) setting.getView().findViewById(R.id.sw_fee)).setChecked(true);
        // With the switch on and template 1 ticked at a day card cost of 3, OK stores DISCOUNT and
        // 3 on SN10000006, one of the changeable terminals.
        setting.getView().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> dialogTexts().contains("请在变更查询中查看修改记录"));
        assertEquals("DISCOUNT", policy("SN10000006").get("feeRateType").getAsString());
        assertEquals(3, policy("SN10000006").get("dayCardCost").getAsInt());
    }

    @Test
    public void selectedTerminalsChangeTheirRewardModeOnceOneIsTicked() throws Exception {
        RewardModeFragment reward = tile(R.id.tm_reward, RewardModeFragment.class);
        Fragment selector = page(reward, reward.getMFragment(), 0);
        row(selector, R.id.recyclerView, R.id.tv_sn, "SN10000001").performClick();
        row(selector, R.id.recyclerView, R.id.tv_sn, "SN10000002").performClick();
        selector.getView().findViewById(R.id.btn_ok).performClick();
        // 本月已变更0台 shows the reward dialog is up with no changes counted this month.
        waitUntil(() -> dialogTexts().contains("本月已变更0台"));
        confirmMode(null);
        assertEquals("请选择返合作方或返商户", lastToast());
        confirmMode(R.id.cb_merchant);
        waitUntil(() -> dialogTexts().contains("变更成功2台，失败0台"));
        assertEquals("TO_MERCHANT", field("SN10000001", "rewardMode"));
        assertEquals("TO_MERCHANT", field("SN10000002", "rewardMode"));
    }

    @Test
    public void anSnRangeChangesTheRewardModeAndAnEndBelowTheStartShowsTheCodesMessage() throws Exception {
        RewardModeFragment reward = tile(R.id.tm_reward, RewardModeFragment.class);
        Fragment area = page(reward, reward.getMFragment(), 1);
        // The reward area's count is 9, not the fee area's 10, and marks its data as loaded.
        waitUntil(() -> "9".equals(number(area, R.id.tm_trans)));
        type(area, R.id.et_start, "SN10000006");
        // An end SN below the start is refused on the screen with a toast.
        type(area, R.id.et_end, "SN10000003");
        area.getView().findViewById(R.id.tv_ok).performClick();
        assertEquals("终止序列号不可小于开始序列号", lastToast());
        type(area, R.id.et_start, "SN10000004");
        type(area, R.id.et_end, "SN10000010");
        area.getView().findViewById(R.id.tv_ok).performClick();
        // SN10000004 to SN10000010 covers seven terminals, six of them changeable; the seventh is
        // then reported as the one failure.
        waitUntil(() -> dialogTexts().contains("共7台,可变更6台"));
        confirmMode(R.id.cb_proxy);
        waitUntil(() -> dialogTexts().contains("变更成功6台，失败1台"));
        assertEquals("TO_AGENT", field("SN10000008", "rewardMode"));
    }

    @Test
    public void theRewardChangeLogListsTheChangesJustMade() throws Exception {
        RewardModeFragment reward = tile(R.id.tm_reward, RewardModeFragment.class);
        Fragment selector = page(reward, reward.getMFragment(), 0);
        row(selector, R.id.recyclerView, R.id.tv_sn, "SN10000003").performClick();
        selector.getView().findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> dialogTexts().contains("本月已变更0台"));
        confirmMode(R.id.cb_proxy);
        waitUntil(() -> dialogTexts().contains("变更成功1台，失败0台"));

        Fragment log = page(reward, reward.getMFragment(), 2);
        // The search text is the start shared by the test SNs, and the list then holds only the
        // change just made to SN10000003.
        search(log, "SN1000000");
        waitUntil(() -> texts(log, R.id.recyclerView, R.id.tv_1).equals(List.of("SN10000003")));
        assertEquals(List.of("返合作方"), texts(log, R.id.recyclerView, R.id.tv_2));
        assertEquals(List.of("成功"), texts(log, R.id.recyclerView, R.id.tv_4));
    }

    /** Nothing in the app opens the statistics screen (the overview's 详情 opens a web page), so it starts from the shell. */
    @Test
    public void theStatisticsAndASubAgentsMonthlyTotalsAreSummedFromTheTerminals() throws Exception {
        main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        ((SupportFragment) topFragment(main, R.id.main_layout)).start(new TerminalStatisticsFragment());
        TerminalStatisticsFragment statistics = await(main, TerminalStatisticsFragment.class);
        // The total of 13 marks the statistics as loaded; the other two counts come from the same
        // load.
        waitUntil(() -> "13".equals(number(statistics, R.id.tm_all)));
        assertEquals("6", number(statistics, R.id.tm_pos));
        assertEquals("5", number(statistics, R.id.tm_pos_big));
        // Tapping a sub-agent's row opens that agent's own totals screen.
        row(statistics, R.id.recyclerView, R.id.tv_name, "李四").performClick();
        TerminalSubProxyFragment sub = await(main, TerminalSubProxyFragment.class);
        waitUntil(() -> "3".equals(number(sub, R.id.tm_all)));
        assertEquals("A0002", text(sub, R.id.tv_agent_no));
        assertEquals("1", number(sub, R.id.tm_pos_dq));
        // The sub-agent's month list holds a single month with one terminal.
        waitUntil(() -> texts(sub, R.id.recyclerView, R.id.tv_month).equals(List.of("2026-11")));
        assertEquals(List.of("1"), texts(sub, R.id.recyclerView, R.id.tv_terminal));
    }
}
