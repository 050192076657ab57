/*
 * Robolectric tests for the 合作方 tab: its tabs and invoices, the partner overview, sub-agents and
 * their costs, recruiting, and the alliance. Most tests first edit the backend's JSON state, such
 * as an agent's level, its business codes or a stored cost, so that the app loads that data after
 * signing in. They then drive the screens and read the resulting values back from the backend.
 * Navigation helpers build on each other: `proxyTab` opens the tab, `partnerTab` and `unionTab`
 * wait for each page's view-model data, and `costs` walks from the sub-agent list into the cost
 * page. The row helpers only search attached children, which is why the class runs on a tall
 * screen where whole lists lay out.
 */
package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrorio.base.customview.loadmorerecyclerview.LoadMoreRecyclerView;
import com.zentevia.klbb.ui.IDFragment;
import com.zentevia.klbb.ui.proxy.ProxyCostFragment;
import com.zentevia.klbb.ui.proxy.ProxyCostOuterFragment;
import com.zentevia.klbb.ui.proxy.ProxyExpandFragment;
import com.zentevia.klbb.ui.proxy.ProxyExpandOuterFragment;
import com.zentevia.klbb.ui.proxy.ProxyFragment;
import com.zentevia.klbb.ui.proxy.ProxyManageFragment;
import com.zentevia.klbb.ui.proxy.ProxyTabFragment;
import com.zentevia.klbb.ui.proxy.AllianceCostFragment;
import com.zentevia.klbb.ui.proxy.AllianceDefaultFragment;
import com.zentevia.klbb.ui.proxy.UnionManageFragment;
import com.zentevia.klbb.ui.proxy.UnionTabFragment;
import com.zentevia.letk.R;
import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.SupportActivity;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The 合作方 tab, sub-agents and their costs, recruiting, and the alliance. A tall
 * screen shows whole lists (and still scrolls a page of sub-agents).
 */
@Config(qualifiers = "w400dp-h2000dp")
public class PartnersTest extends AppTest {

    /** Signs in as the level-1 agent and opens the 合作方 tab of the main shell. */
    private static ProxyFragment proxyTab(Activity main) throws Exception {
        // Taps the shell's 合作方 radio button and then looks up the `ProxyFragment` inside the
        // shell.
        Fragment shell = topFragment(main, R.id.main_layout);
        shell.getView().findViewById(R.id.rb_tab_proxy).performClick();
        return child(shell, ProxyFragment.class);
    }

    /** The 合作方 page of the tab once the overview has loaded (its taps are wired then). */
    private static ProxyTabFragment partnerTab(Activity main) throws Exception {
        ProxyTabFragment tab = child(proxyTab(main), ProxyTabFragment.class);
        waitUntil(() -> tab.getViewModel().getPartnerInfo() != null);
        return tab;
    }

    /** Every view under root that shows the text. */
    private static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        // Checks the root first, then recurses into every child, so the result is in depth-first
        // layout order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
        }
        return found;
    }

    /** The row of a list whose view textId shows the text, or null. */
    private static View findRow(RecyclerView list, int textId, String text) {
        // Only rows currently attached to the `RecyclerView` are searched, and the first match
        // wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The row of a list whose view textId shows the text, once the list has it. */
    private static View row(RecyclerView list, int textId, String text) throws Exception {
        waitUntil(() -> findRow(list, textId, text) != null);
        return findRow(list, textId, text);
    }

    /** The screen's own list (the views in its layout are ordered the same). */
    private static RecyclerView list(Fragment screen) {
        // Takes the first `LoadMoreRecyclerView` in depth-first order under the screen's view.
        return listIn(screen.getView());
    }

    private static RecyclerView listIn(View view) {
        if (view instanceof LoadMoreRecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The value of a cost row once the row is in edit mode (its range shows): tapping it opens the input. */
    private static View editable(RecyclerView list, String title) throws Exception {
        // The row must exist and its `tv_area` range must be visible; a row not yet in edit mode
        // is never returned.
        waitUntil(() -> findRow(list, R.id.tv_project, title) != null
                && findRow(list, R.id.tv_project, title).findViewById(R.id.tv_area).getVisibility() == View.VISIBLE);
        // Returns the value view `tv_proxy`, whose tap opens the input dialog.
        return findRow(list, R.id.tv_project, title).findViewById(R.id.tv_proxy);
    }

    /** The texts that a list's rows show in the view textId. */
    private static List<String> column(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            // Rows that have no `textId` view are skipped, so the list can be shorter than the
            // child count.
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }

    private static void clickInDialog(String text) throws Exception {
        waitUntil(() -> dialogTexts().contains(text));
        // Taps the first view in the latest dialog that shows the text, whatever its type, once
        // any dialog shows it.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).get(0).performClick();
    }

    private JsonObject agent() {
        // The first entry of the backend's `agents` array, edited by tests before signing in.
        return backend.state().getAsJsonArray("agents").get(0).getAsJsonObject();
    }

    private String stored(String map, String key, String field) {
        // Reads a field from a nested map of the backend state, such as `partnerCosts` under the
        // key `10001/101`; a missing map or key throws.
        return backend.state().getAsJsonObject(map).getAsJsonObject(key).get(field).getAsString();
    }

    // ---- the tab ----

    @Test
    public void theTabHasPartnerAndAllianceTabsAndShowsEachBusinessInvoiceFromItsCache() throws Exception {
        // `CREDIT_CARD` is added to the agent's business codes before signing in, so the app's
        // first load already includes it.
        agent().getAsJsonArray("businessCode").add("CREDIT_CARD");
        ProxyFragment proxy = proxyTab(signIn(SignInTest.PHONE, SignInTest.PASSWORD));
        View view = proxy.getView();
        // The tabs come from their own request: wait for both answers.
        waitUntil(() -> "500.00元".equals(text(view, R.id.tv_invoice_not_ready)) && !proxy.getMTitles().isEmpty());
        // The total, the not-yet-drawn amount and both tab titles come from one backend state.
        assertEquals("1,000.00元", text(view, R.id.tv_invoice_all));
        assertEquals(List.of("合作方", "联盟"), proxy.getMTitles());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tab_layout).getVisibility());

        // Switching business with `tv_bk` reloads the not-yet-drawn amount to 179.50元.
        view.findViewById(R.id.tv_bk).performClick();
        waitUntil(() -> "179.50元".equals(text(view, R.id.tv_invoice_not_ready)));
        // The backend invoice is then changed to 1500.00, yet switching back with `tv_sd` is
        // asserted at once, without waiting, to still show the earlier 500.00元.
        backend.state().getAsJsonArray("partnerInvoices").get(0).getAsJsonObject().addProperty("drawInvoiceAmount", "1500.00");
        view.findViewById(R.id.tv_sd).performClick();
        assertEquals("500.00元", text(view, R.id.tv_invoice_not_ready));
    }

    @Test
    public void anAgentOutsideAnAllianceBelowLevelOneGetsOneTabAndNoInvoice() throws Exception {
        // With no alliances and a level of 2, only one tab title remains, the tab strip is hidden
        // and the invoice area goes away.
        backend.state().add("alliances", new JsonArray());
        agent().addProperty("level", "2");
        ProxyFragment proxy = proxyTab(signIn(SignInTest.PHONE, SignInTest.PASSWORD));
        waitUntil(() -> !proxy.getMTitles().isEmpty());
        assertEquals(List.of("合作方"), proxy.getMTitles());
        assertEquals(View.GONE, proxy.getView().findViewById(R.id.tab_layout).getVisibility());
        waitUntil(() -> proxy.getView().findViewById(R.id.ll_invoice).getVisibility() == View.GONE);
    }

    // ---- the partner overview ----

    @Test
    public void theOverviewShowsTheCountsAndTheReferrersPhoneOpensTheDialer() throws Exception {
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        ProxyTabFragment tab = partnerTab(main);
        View view = tab.getView();
        // The counts 12, 8 and 25 are each checked to appear as a whole text somewhere in the
        // overview.
        waitUntil(() -> !withText(view, "12").isEmpty());
        assertTrue(!withText(view, "8").isEmpty() && !withText(view, "25").isEmpty());
        view.findViewById(R.id.rl_phone).performClick();
        assertTrue(dialogTexts().contains("推荐人电话13911112222"));
        clickInDialog("拨打");
        // Tapping 拨打 starts an `ACTION_DIAL` intent for the referrer's number, read back from the
        // activity's shadow.
        Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911112222", dial.getDataString());
    }

    @Test
    public void managementAndExpansionOpenForAVerifiedAgent() throws Exception {
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        View view = partnerTab(main).getView();
        view.findViewById(R.id.rl_proxy).performClick();
        await(main, ProxyManageFragment.class);
        ((SupportActivity) main).onBackPressedSupport();
        view.findViewById(R.id.rl_expand).performClick();
        await(main, ProxyExpandOuterFragment.class);
    }

    @Test
    public void anUnverifiedAgentIsSentToRealNameFirst() throws Exception {
        // An agent whose real-name status is `INIT` gets a confirm dialog instead of expansion,
        // and confirming opens `IDFragment`.
        agent().addProperty("realNameStatus", "INIT");
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        View view = partnerTab(main).getView();
        view.findViewById(R.id.rl_expand).performClick();
        clickInDialog("确认");
        await(main, IDFragment.class);
    }

    // ---- the sub-agent list ----

    @Test
    public void subAgentsArePagedSearchedFilteredAndCalled() throws Exception {
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        partnerTab(main).getView().findViewById(R.id.rl_proxy).performClick();
        ProxyManageFragment manage = await(main, ProxyManageFragment.class);
        RecyclerView list = list(manage);
        row(list, R.id.tv_union, "赵一");
        // The adapter holds one item more than the ten sub-agents of the first page.
        assertEquals(10, list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 100000);
        // A large scroll loads the next page; the check on `getView()` waits for the screen to
        // still have a view while the count reaches 12.
        waitUntil(() -> manage.getView() != null && list.getAdapter().getItemCount() == 12);

        type(manage.getView(), R.id.et_query, "钱二");
        ((EditText) manage.getView().findViewById(R.id.et_query)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> column(list, R.id.tv_union).equals(List.of("钱二")));
        // The query is cleared before the 未认证 status filter, and the three unverified names then
        // appear in this order.
        type(manage.getView(), R.id.et_query, "");
        manage.getView().findViewById(R.id.ll_selector_status_inner).performClick();
        RecyclerView statuses = manage.getView().findViewById(R.id.rv_selector_status);
        row(statuses, R.id.tv_filter, "未认证").performClick();
        waitUntil(() -> column(list, R.id.tv_union).equals(List.of("钱二", "郑七", "褚十一")));

        // The phone tap of a row opens a dialog with that sub-agent's number, and 拨打 dials it.
        row(list, R.id.tv_union, "郑七").findViewById(R.id.tv_phone).performClick();
        assertTrue(dialogTexts().contains("联系电话13700000007"));
        clickInDialog("拨打");
        assertEquals("tel:13700000007", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
    }

    // ---- a sub-agent's costs ----

    private ProxyCostFragment costs(Activity main, String name) throws Exception {
        // Opens sub-agent management, taps the named agent's right button and digs through the
        // outer and inner fragments to the cost list.
        partnerTab(main).getView().findViewById(R.id.rl_proxy).performClick();
        RecyclerView list = list(await(main, ProxyManageFragment.class));
        row(list, R.id.tv_union, name).findViewById(R.id.tv_right).performClick();
        ProxyCostOuterFragment outer = await(main, ProxyCostOuterFragment.class);
        return child(child(outer, com.zentevia.klbb.ui.proxy.ProxyCostInnerFragment.class), ProxyCostFragment.class);
    }

    @Test
    public void aSubAgentsCostIsCheckedAgainstItsRangeStoredAndShownAgain() throws Exception {
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        ProxyCostFragment cost = costs(main, "赵一");
        RecyclerView list = list(cost);
        row(list, R.id.tv_project, "贷记卡成本");
        row(list, R.id.tv_total, "2");
        // On the tall screen every adapter item is attached, and no 暂无数据 placeholder is shown.
        assertTrue(list.getChildCount() == list.getAdapter().getItemCount() && RealNameTest.find(list, "暂无数据") == null);
        // `tv_modify` puts the rows into edit mode; `editable` waits for that before tapping the
        // value.
        cost.getView().findViewById(R.id.tv_modify).performClick();
        editable(list, "贷记卡成本").performClick();
        waitUntil(() -> dialogTexts().contains("设置范围0.50-0.60"));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // An empty value gives the required-value tip, and 0.7 lies above the range 0.50-0.60 and
        // gives the range tip; 0.58 falls within the range and is accepted.
        type(input, R.id.et_input, "");
        input.findViewById(R.id.tv_ok).performClick();
        assertEquals("贷记卡成本设置成本不能为空", text(input, R.id.tv_tip));
        type(input, R.id.et_input, "0.7");
        input.findViewById(R.id.tv_ok).performClick();
        assertEquals("贷记卡成本设置范围0.50-0.60", text(input, R.id.tv_tip));
        type(input, R.id.et_input, "0.58");
        input.findViewById(R.id.tv_ok).performClick();
        // `tv_expand` saves the edited costs, which the backend stores under the agent and product
        // key `10001/101`.
        cost.getView().findViewById(R.id.tv_expand).performClick();
        waitUntil(() -> "设置成功!".equals(lastToast()));
        assertEquals("0.58", stored("partnerCosts", "10001/101", "creditRate"));
        row(list, R.id.tv_proxy, "0.58(%)");

        // Recreated, as on rotation, the page comes back with the same agent's costs.
        ProxyCostOuterFragment outer = await(recreate(main), ProxyCostOuterFragment.class);
        row(list(child(child(outer, com.zentevia.klbb.ui.proxy.ProxyCostInnerFragment.class), ProxyCostFragment.class)), R.id.tv_proxy, "0.58(%)");
    }

    @Test
    public void aStoredValueOutsideTheRangeStopsTheSaveWithTheCodesMessage() throws Exception {
        // The stored debit rate of 0.70 lies outside its range of 0.45-0.55%.
        backend.state().getAsJsonObject("partnerCosts").getAsJsonObject("10001/101").addProperty("debitRate", "0.70");
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        ProxyCostFragment cost = costs(main, "赵一");
        row(list(cost), R.id.tv_project, "借记卡成本");
        cost.getView().findViewById(R.id.tv_modify).performClick();
        editable(list(cost), "贷记卡成本").performClick();
        waitUntil(() -> dialogTexts().contains("设置范围0.50-0.60"));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(input, R.id.et_input, "0.58");
        input.findViewById(R.id.tv_ok).performClick();
        cost.getView().findViewById(R.id.tv_expand).performClick();
        // Saving stops with a toast naming the debit cost and its range, although only the credit
        // value was edited.
        assertEquals("借记卡成本设置成本范围0.45-0.55%", lastToast());
        // Half a second is allowed for any request before checking that the stored credit rate is
        // still 0.55 rather than the typed 0.58.
        Thread.sleep(500);
        assertEquals("0.55", stored("partnerCosts", "10001/101", "creditRate"));
    }

    // ---- recruiting ----

    @Test
    public void recruitingStoresTheDefaultCostsAndSharingAsksForWeChat() throws Exception {
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        partnerTab(main).getView().findViewById(R.id.rl_expand).performClick();
        ProxyExpandOuterFragment outer = await(main, ProxyExpandOuterFragment.class);
        // The share data arrives by its own request, so the role text and invite URL are only read
        // once it is set.
        waitUntil(() -> outer.getShareBean() != null);
        assertEquals("代理商", text(outer.getView(), R.id.tv_business));
        // The register URL carries the inviter `A0001` and the role `AGENT`.
        assertTrue(outer.getShareBean().getRegistereUrl().endsWith("h5/register?inviter=A0001&roleId=AGENT"));
        ProxyExpandFragment expand = child(child(outer, com.zentevia.klbb.ui.proxy.ProxyExpandInnerFragment.class), ProxyExpandFragment.class);
        RecyclerView list = list(expand);
        row(list, R.id.tv_project, "激活返现");
        // The row whose `tv_modify` shows 修改 switches the template into edit mode, and the row
        // whose `tv_expand` shows 完成 saves it.
        row(list, R.id.tv_modify, "修改").findViewById(R.id.tv_modify).performClick();
        editable(list, "激活返现").performClick();
        waitUntil(() -> dialogTexts().contains("设置范围0-150"));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(input, R.id.et_input, "90");
        input.findViewById(R.id.tv_ok).performClick();
        row(list, R.id.tv_expand, "完成").findViewById(R.id.tv_expand).performClick();
        waitUntil(() -> "设置成功".equals(lastToast()));
        // Recruiting defaults are stored under `expand:A0001/101`, separately from any sub-agent's
        // costs.
        assertEquals("90", stored("partnerCosts", "expand:A0001/101", "cashback"));

        outer.getView().findViewById(R.id.ll_role).performClick();
        waitUntil(() -> dialogTexts().contains("合伙人"));
        ((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "合伙人").get(0).getParent()).performClick();
        clickInDialog("确定");
        waitUntil(() -> outer.getShareBean().getRegistereUrl().endsWith("roleId=PARTNER"));
        assertEquals("合伙人", text(outer.getView(), R.id.tv_business));
        // The same `tv_expand` view now reads 拓展 and shares, and the test expects the 请先安装微信
        // toast.
        row(list, R.id.tv_expand, "拓展").findViewById(R.id.tv_expand).performClick();
        assertEquals("请先安装微信", lastToast());

        // Recreated, as on rotation, the page comes back with its template's costs.
        ProxyExpandOuterFragment restored = await(recreate(main), ProxyExpandOuterFragment.class);
        row(list(child(child(restored, com.zentevia.klbb.ui.proxy.ProxyExpandInnerFragment.class), ProxyExpandFragment.class)), R.id.tv_project, "激活返现");
    }

    // ---- the alliance ----

    private UnionTabFragment unionTab(Activity main) throws Exception {
        ProxyFragment proxy = proxyTab(main);
        // Waits for both tab titles before moving the pager to the second page, the alliance.
        waitUntil(() -> proxy.getMTitles().size() == 2);
        ((androidx.viewpager.widget.ViewPager) proxy.getView().findViewById(R.id.v_pager)).setCurrentItem(1);
        UnionTabFragment tab = child(proxy, UnionTabFragment.class);
        // The alliance page is returned only after its detail has loaded.
        waitUntil(() -> tab.getViewModel().getUnionDetail() != null);
        return tab;
    }

    @Test
    public void theAllianceOverviewCountsItsMembersAndOpensItsDefaultsAndManagement() throws Exception {
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        View view = unionTab(main).getView();
        // The member counts 52, 3 and 1 are each checked to appear as a whole text in the alliance
        // overview.
        waitUntil(() -> !withText(view, "52").isEmpty());
        assertTrue(!withText(view, "3").isEmpty() && !withText(view, "1").isEmpty());
        view.findViewById(R.id.rl_union_expand).performClick();
        AllianceDefaultFragment defaults = await(main, AllianceDefaultFragment.class);
        RecyclerView list = list(defaults);
        row(list, R.id.tv_proxy, "0.56(%)");
        row(list, R.id.tv_modify, "修改").findViewById(R.id.tv_modify).performClick();
        editable(list, "激活返现").performClick();
        waitUntil(() -> dialogTexts().contains("设置范围0-100"));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(input, R.id.et_input, "70");
        input.findViewById(R.id.tv_ok).performClick();
        row(list, R.id.tv_expand, "完成").findViewById(R.id.tv_expand).performClick();
        waitUntil(() -> "设置成功".equals(lastToast()));
        // Alliance defaults are stored under `default:A0001` in `allianceCosts`.
        assertEquals("70", stored("allianceCosts", "default:A0001", "posCashback"));
        ((SupportActivity) main).onBackPressedSupport();
        view.findViewById(R.id.rl_union_manage).performClick();
        await(main, UnionManageFragment.class);
    }

    @Test
    public void allianceMembersAreFilteredByTypeAndAMembersCostIsSet() throws Exception {
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        unionTab(main).getView().findViewById(R.id.rl_union_manage).performClick();
        UnionManageFragment manage = await(main, UnionManageFragment.class);
        RecyclerView list = list(manage);
        row(list, R.id.tv_union, "杭州加盟一部");
        // Before filtering, all four members are listed in this order; the 加盟商 role filter keeps
        // two of them.
        assertEquals(List.of("杭州加盟一部", "宁波运营中心", "温州教育中心", "杭州加盟二部"), column(list, R.id.tv_union));
        manage.getView().findViewById(R.id.ll_selector_role_inner).performClick();
        row(manage.getView().findViewById(R.id.rv_selector_role), R.id.tv_filter, "加盟商").performClick();
        waitUntil(() -> column(list, R.id.tv_union).equals(List.of("杭州加盟一部", "杭州加盟二部")));

        row(list, R.id.tv_union, "杭州加盟一部").findViewById(R.id.tv_right).performClick();
        AllianceCostFragment cost = await(main, AllianceCostFragment.class);
        // The cost page shows the member's type taken from the list.
        assertEquals("加盟商", text(cost.getView(), R.id.tv_type));
        RecyclerView costs = list(cost);
        row(costs, R.id.tv_proxy, "0.55(%)");
        row(costs, R.id.tv_modify, "修改").findViewById(R.id.tv_modify).performClick();
        editable(costs, "电签POS刷卡成本").performClick();
        waitUntil(() -> dialogTexts().contains("设置范围0.50-0.60"));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(input, R.id.et_input, "0.53");
        input.findViewById(R.id.tv_ok).performClick();
        row(costs, R.id.tv_expand, "完成").findViewById(R.id.tv_expand).performClick();
        waitUntil(() -> "设置成功".equals(lastToast()));
        // The member's cost is stored under its own key `20001`, and the list then shows the new
        // value.
        assertEquals("0.53", stored("allianceCosts", "20001", "posRate"));
        row(costs, R.id.tv_proxy, "0.53(%)");
    }
}
