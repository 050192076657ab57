/*
 * Robolectric tests for the balance screen, withdrawal and the income, monthly and pending lists.
 * `account()` signs in as A0001, switches to the personal tab, waits for the session's auth status
 * and opens the balance screen once its amounts show. `withdraw()` builds on it. Tests change
 * `backend.state()` before calling these helpers and afterwards read the server-side account
 * through `stored`. `column` reads list contents by binding every adapter position. `filter` and
 * `open` tap rows that are already laid out.
 */
package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.util.UserSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentevia.klbb.ui.IDFragment;
import com.zentevia.klbb.ui.WithdrawFragment;
import com.zentevia.klbb.ui.personal.AccountFragment;
import com.zentevia.klbb.ui.personal.PersonalFragment;
import com.zentevia.klbb.ui.withdraw.CheckWebFragment;
import com.zentevia.klbb.ui.withdraw.IncomeDetailFragment;
import com.zentevia.klbb.ui.withdraw.IncomeFragment;
import com.zentevia.klbb.ui.withdraw.IncomeMonthFragment;
import com.zentevia.klbb.ui.withdraw.IncomeWaitingFragment;
import com.zentevia.letk.R;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The account overview, withdrawal, the income, monthly and pending lists, one record. */
public class IncomeTest extends AppTest {

    /**
     * The field is set by `account()`, so every test that awaits a screen on `main` must first go
     * through `account()` or `withdraw()`.
     */
    private Activity main;

    /** Signs in as A0001 and opens 我的 → 余额. */
    private AccountFragment account() throws Exception {
        main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        topFragment(main, R.id.main_layout).getView().findViewById(R.id.rb_tab_personal).performClick();
        Fragment shell = topFragment(main, R.id.main_layout);
        // `get()` throws if the shell has no `PersonalFragment` child.
        Fragment personal = shell.getChildFragmentManager().getFragments().stream().filter(PersonalFragment.class::isInstance).findFirst().get();
        // The tap waits until the session's user info reports SUCCESS for its auth flag.
        waitUntil(() -> "SUCCESS".equals(UserSession.Companion.getUserInfo().getUSER_IS_AUTH()));
        personal.getView().findViewById(R.id.rl_balance).performClick();
        AccountFragment account = await(main, AccountFragment.class);
        // The amounts count as loaded once the total ends with the currency suffix 元.
        waitUntil(() -> text(account, R.id.tv_all).endsWith("元"));
        return account;
    }

    private WithdrawFragment withdraw() throws Exception {
        account().getView().findViewById(R.id.tm_withdraw).performClick();
        WithdrawFragment withdraw = await(main, WithdrawFragment.class);
        // The wait covers both the available amount, with a thousands separator, and the bank
        // name, since they may arrive separately.
        waitUntil(() -> text(withdraw, R.id.tv_available).equals("可提现金额: 1,000.00元") && shows(withdraw, "招商银行"));
        return withdraw;
    }

    private static boolean shows(Fragment screen, String text) {
        List<String> texts = new ArrayList<>();
        collect(screen.getView(), texts);
        // The match is exact against the collected texts, not a substring match.
        return texts.contains(text);
    }

    /**
     * The amount is typed and submitted without waiting, so callers wait for the resulting toast
     * or dialog.
     */
    private static void tryAmount(Fragment withdraw, String amount) {
        ((EditText) withdraw.getView().findViewById(R.id.et_withdraw)).setText(amount);
        withdraw.getView().findViewById(R.id.tv_withdraw).performClick();
    }

    /** The texts of one view in each row that the list binds. */
    @SuppressWarnings("unchecked")
    private static List<String> column(Fragment screen, int textId) {
        RecyclerView rows = screen.getView().findViewById(R.id.recyclerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        List<String> texts = new ArrayList<>();
        // A list with no adapter yields an empty result.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            // This skips the view types `Integer.MIN_VALUE` and `MIN_VALUE + 1`.
            if (type <= Integer.MIN_VALUE + 1) continue; // the list's own header and footer
            // A fresh holder is created and bound for each position, so rows outside the laid-out
            // range are read too, and counts reflect every loaded item.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, type);
            adapter.bindViewHolder(holder, i);
            TextView text = holder.itemView.findViewById(textId);
            // Rows lacking the view are skipped, so the result can be shorter than the adapter's
            // item count.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Opens the filter panel and picks the entry. */
    private static void filter(Fragment screen, String name) throws Exception {
        screen.getView().findViewById(R.id.ll_filter).performClick();
        RecyclerView options = screen.getView().findViewById(R.id.rv_filter);
        // The filter options load after the panel opens, so the test waits for at least one option
        // row.
        waitUntil(() -> options.getChildCount() > 0);
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            // There is no break and no wait, so every matching row is tapped and callers poll for
            // the filtered list.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) row.performClick();
        }
    }

    /** Taps the list's row that shows the title. */
    private static void open(Fragment screen, String title) {
        RecyclerView rows = screen.getView().findViewById(R.id.recyclerView);
        // Unlike `column`, this needs rows that are already laid out.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_title);
            if (text != null && title.contentEquals(text.getText())) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // This fails loudly when no laid-out row shows the title, instead of tapping nothing.
        throw new AssertionError("no row " + title);
    }

    /**
     * Returns null when no seeded account matches both the agent number and the business code.
     */
    private JsonObject stored(String agentNo, String businessCode) {
        for (JsonElement e : backend.state().getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.get("agentNo").getAsString().equals(agentNo) && account.get("businessCode").getAsString().equals(businessCode)) return account;
        }
        return null;
    }

    @Test
    public void theBalanceEntryShowsTheAccountOfTheAgent() throws Exception {
        AccountFragment account = account();
        // The seeded figures add up: 1000.00 ready, plus 180.50 freezing, plus 100.00 waiting,
        // gives the 1280.50 total.
        assertEquals("1280.50元", text(account, R.id.tv_all));
        assertEquals("1000.00元", text(account, R.id.tv_ready));
        assertEquals("180.50元", text(account, R.id.tv_freezing));
        assertEquals("100.00元", text(account, R.id.tv_waiting));
    }

    @Test
    public void aWithdrawalShowsItsFeeAndLowersTheBalanceOnConfirm() throws Exception {
        tryAmount(withdraw(), "100");
        // The confirmation spells out the fee: 100.00 applied for, 6.00 service fee, 94.00 paid
        // out.
        waitUntil(() -> dialogTexts().contains("申请提现金额： ¥100.00\n服务费： ¥6.00\n实际到账金额： ¥94.00"));
        tapInDialog("确认");
        AccountFragment account = await(main, AccountFragment.class);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("提现申请已提交"));
        // The balance falls by the full 100.00, not the 94.00 paid out: 1280.50 becomes 1180.50,
        // and the ready amount goes from 1000.00 to 900.00.
        waitUntil(() -> text(account, R.id.tv_all).equals("1180.50元"));
        assertEquals("900.00元", text(account, R.id.tv_ready));
        assertEquals("1180.50", stored("A0001", "TPAD").get("balance").getAsString());
        // The newest account record is the last array element, and it must carry the negative
        // amount.
        JsonElement last = backend.state().getAsJsonArray("accountRecords").get(backend.state().getAsJsonArray("accountRecords").size() - 1);
        assertEquals("-100.00", last.getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void amountsOutsideTheLimitsOrTheBalanceAreRefused() throws Exception {
        WithdrawFragment withdraw = withdraw();
        // Empty, below 10 and above 98000 are refused at once. Exceeding the 1,000.00 available
        // amount shows its toast later, so that case is polled.
        tryAmount(withdraw, "");
        assertEquals("提现金额不能为空", lastToast());
        tryAmount(withdraw, "9.99");
        assertEquals("单笔提现不得低于10元", lastToast());
        tryAmount(withdraw, "98000.01");
        assertEquals("单笔提现上限为98000元", lastToast());
        tryAmount(withdraw, "1000.01");
        waitUntil(() -> "可提现余额不足".equals(lastToast()));
        // None of the refused amounts changed the stored balance.
        assertEquals("1280.50", stored("A0001", "TPAD").get("balance").getAsString());
    }

    @Test
    public void anAgentWithoutABoundCardIsSentToBindOne() throws Exception {
        // Setting `settleStatus` to INIT before sign-in makes the agent count as having no bound
        // card.
        backend.state().getAsJsonArray("agents").get(0).getAsJsonObject().addProperty("settleStatus", "INIT");
        account().getView().findViewById(R.id.tm_withdraw).performClick();
        assertTrue(dialogTexts().contains("您还未绑定银行卡,前往绑卡？"));
        tapInDialog("前往");
        await(main, IDFragment.class);
    }

    @Test
    public void anUnsignedAgentIsSentToTheTaxPlatformsSigningPage() throws Exception {
        // Removing the first `taxSigned` entry leaves A0001 unsigned, which redirects the
        // withdrawal to the signing page.
        backend.state().getAsJsonArray("taxSigned").remove(0);
        tryAmount(withdraw(), "100");
        waitUntil(() -> dialogTexts().contains("您将跳转到“示例代征平台”补充个人所得税报税相关信息"));
        tapInDialog("前往");
        CheckWebFragment sign = await(main, CheckWebFragment.class);
        assertEquals(backend.baseUrl() + "tax/sign", sign.getArguments().getString("keyWebUrl"));
        // The signing page receives a map whose `agentNo` identifies the agent.
        assertEquals("A0001", ((Map<?, ?>) sign.getArguments().getSerializable("data")).get("agentNo"));
        // The withdrawal was not carried out, so the balance is unchanged.
        assertEquals("1280.50", stored("A0001", "TPAD").get("balance").getAsString());
    }

    @Test
    public void incomeDetailsAreFilteredByTypeAndDateLoadMoreAndOpenARecord() throws Exception {
        account().getView().findViewById(R.id.tm_income).performClick();
        IncomeFragment income = await(main, IncomeFragment.class);
        // The first page holds 10 rows.
        waitUntil(() -> column(income, R.id.tv_income).size() == 10);
        RecyclerView rows = income.getView().findViewById(R.id.recyclerView);
        // Scrolling far past the end triggers loading more, which brings the list to 12 rows.
        rows.scrollBy(0, 100000);
        waitUntil(() -> column(income, R.id.tv_income).size() == 12);
        assertEquals("+100.00", column(income, R.id.tv_income).get(0));

        filter(income, "激活返现");
        // The type filter leaves the two records of that type.
        waitUntil(() -> column(income, R.id.tv_income).equals(Arrays.asList("+100.00", "+50.00")));

        // The date range dialog opens with start and end fields, and each field opens its own date
        // picker.
        income.getView().findViewById(R.id.ll_time).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        LocalDate from = LocalDate.now().minusDays(10), to = LocalDate.now().minusDays(1);
        for (Object[] end : new Object[][] {{R.id.tv_start, from}, {R.id.tv_end, to}}) {
            range.findViewById((Integer) end[0]).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            LocalDate day = (LocalDate) end[1];
            // `DatePickerDialog` months are zero-based, so the `LocalDate` month is lowered by
            // one.
            picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Each picker must close before the next field is tapped, otherwise `getLatestDialog`
            // could return the old picker.
            waitUntil(() -> !picker.isShowing());
        }
        range.findViewById(R.id.tv_enter).performClick();
        // The date range from 10 days ago to yesterday, combined with the type filter, leaves only
        // the 50.00 record.
        waitUntil(() -> column(income, R.id.tv_income).equals(Arrays.asList("+50.00")));

        open(income, "激活返现");
        IncomeDetailFragment detail = await(main, IncomeDetailFragment.class);
        // The tapped record's id reaches the detail screen as the `detailId` argument.
        assertEquals("111", detail.getArguments().getString("detailId"));
    }

    @Test
    public void monthlySettlementsListTheMonthsRecordsByType() throws Exception {
        account().getView().findViewById(R.id.tm_income_month).performClick();
        IncomeMonthFragment month = await(main, IncomeMonthFragment.class);
        waitUntil(() -> column(month, R.id.tv_title).size() == 2);
        // `containsAll` checks the two monthly amounts without depending on their order.
        assertTrue(column(month, R.id.tv_income).containsAll(Arrays.asList("+860.00", "+300.00")));
        filter(month, "交易分润");
        waitUntil(() -> column(month, R.id.tv_title).equals(Arrays.asList("月度分润结算")));
    }

    @Test
    public void pendingAdjustmentsListTheWeeksRecordsByType() throws Exception {
        account().getView().findViewById(R.id.tm_income_waiting).performClick();
        IncomeWaitingFragment waiting = await(main, IncomeWaitingFragment.class);
        // The pending list is compared in its displayed order.
        waitUntil(() -> column(waiting, R.id.tv_income).equals(Arrays.asList("-99.00", "-1.00")));
        filter(waiting, "差错调账");
        waitUntil(() -> column(waiting, R.id.tv_title).equals(Arrays.asList("差错调账")));
    }

    @Test
    public void aRecordShowsItsFieldsAsKeyAndValueRows() throws Exception {
        account().getView().findViewById(R.id.tm_income_waiting).performClick();
        IncomeWaitingFragment waiting = await(main, IncomeWaitingFragment.class);
        waitUntil(() -> column(waiting, R.id.tv_title).contains("押金扣款"));
        // `open` needs laid-out rows while `column` does not, so layout is awaited separately.
        waitUntil(() -> ((RecyclerView) waiting.getView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        open(waiting, "押金扣款");
        IncomeDetailFragment detail = await(main, IncomeDetailFragment.class);
        waitUntil(() -> column(detail, R.id.tv_title).contains("备注"));
        // Keys and values are paired by index, which holds only if every row with a title also has
        // a value view, because `column` drops rows that lack the view.
        List<String> keys = column(detail, R.id.tv_title), values = column(detail, R.id.tv_value);
        assertEquals("押金扣款", values.get(keys.indexOf("类型")));
        assertEquals("-99.00", values.get(keys.indexOf("金额(元)")));
        assertEquals("终端T009未激活", values.get(keys.indexOf("备注")));
    }
}
