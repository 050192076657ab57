/*
 * Robolectric tests that drive the merchant screens of a signed-in main activity. They check
 * results on screen and in the backend's JSON state. `hub` signs in, turns location on with or
 * without a fix and taps 商户管理 on the home menu. `list` continues from there to `MerchantFragment`
 * and waits for its first rows. `texts` reads a list by binding every adapter position into a
 * fresh holder, so off-screen items can be checked too, while `row` scrolls to an item and returns
 * its laid-out view for tapping. The shared `main` field is set by signing in, and `locationOn`
 * reads it, so it must run after that.
 */
package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.zentevia.klbb.ui.home.HomeFragment;
import com.zentevia.klbb.ui.home.company.CompaniesFragment;
import com.zentevia.klbb.ui.home.merchant.MerchantFragment;
import com.zentevia.klbb.ui.home.merchant.MerchantManageFragment;
import com.zentevia.klbb.ui.home.merchant.MerchantTransDetailFragment;
import com.zentevia.letk.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import me.yokeyword.fragmentation.SupportFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The merchant hub, the merchant list and its actions, transactions, companies. */
public class MerchantsTest extends AppTest {

    /**
     * The signed-in activity of the running test, assigned by `hub` or directly by a test before
     * any helper that reads it.
     */
    private Activity main;

    /** Grants the location permissions and turns GPS on, with or without a platform fix. */
    private void locationOn(boolean fix) {
        // Permissions are granted on the application before GPS is enabled, then each
        // `LocationManager` is set up.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The activity and the application context are both set up, so a location lookup through
        // either one finds GPS enabled and, with `fix`, the same simulated position.
        for (Context c : new Context[] {main, main.getApplicationContext()}) {
            LocationManager manager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            if (fix) {
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(30.27);
                location.setLongitude(120.15);
                location.setTime(System.currentTimeMillis());
                shadowOf(manager).simulateLocation(location);
            }
        }
    }

    /** Signs in and opens 商户管理 from the home menu. */
    private MerchantManageFragment hub(boolean fix) throws Exception {
        main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        locationOn(fix);
        Fragment shell = topFragment(main, R.id.main_layout);
        // The home fragment is looked up again inside the condition until it exists and has a
        // view, because the menu row can only be found after that.
        waitUntil(() -> find(shell, HomeFragment.class) != null && find(shell, HomeFragment.class).getView() != null);
        row((RecyclerView) find(shell, HomeFragment.class).getView().findViewById(R.id.recycler_top), R.id.tv_menu, "商户管理").performClick();
        return awaitSetUp(main, MerchantManageFragment.class);
    }

    private MerchantFragment list() throws Exception {
        // Taps the hub's query entry with a fix present, then waits for the list to show at least
        // one merchant name.
        hub(true).getView().findViewById(R.id.tm_query).performClick();
        MerchantFragment list = awaitSetUp(main, MerchantFragment.class);
        waitUntil(() -> names(list).size() > 0);
        return list;
    }

    private static RecyclerView rows(Fragment screen) {
        // `CompaniesFragment` keeps its rows under a different view id from the other screens, so
        // the id is chosen by the screen's class.
        return screen.getView().findViewById(screen instanceof CompaniesFragment ? R.id.recycler_view : R.id.recyclerView);
    }

    /** The text each row of a list shows in the view, as the list binds it (null where a row has none). */
    @SuppressWarnings("unchecked")
    private static List<String> texts(RecyclerView rows, int textId) {
        // Reads through the adapter, not the attached children, so items scrolled out of view are
        // read as well.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            TextView text = null;
            if (type > Integer.MIN_VALUE + 1) { // not the list's refresh header or load-more footer
                RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, type);
                adapter.onBindViewHolder(holder, i);
                text = holder.itemView.findViewById(textId);
            }
            // Header and footer positions add null, so each index still matches its adapter
            // position. For example, a header, ten rows and a footer give twelve entries, two of
            // them null.
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }

    private static List<String> shown(Fragment screen, int textId) {
        // Drops the null entries from `texts`, so the example of twelve entries yields the ten row
        // texts.
        List<String> texts = texts(rows(screen), textId);
        texts.removeIf(text -> text == null);
        return texts;
    }

    private static List<String> names(MerchantFragment list) {
        return shown(list, R.id.tv_merchant);
    }

    /** The row of the list that shows the text, scrolled into view. */
    private static View row(RecyclerView rows, int textId, String text) throws Exception {
        // Waits until the bound texts contain the item, then scrolls to its position so that a
        // real attached holder exists to return.
        waitUntil(() -> texts(rows, textId).contains(text));
        int position = texts(rows, textId).indexOf(text);
        rows.scrollToPosition(position);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Fragment screen, int textId, String text) throws Exception {
        return row(rows(screen), textId, text);
    }

    /** Taps the button of the latest dialog that shows the text. */
    private static void tapButtonInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // Collects every view under the dialog's decor view, then taps only a visible `Button`
        // whose text matches exactly, taking the first match found.
        all(dialog.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof android.widget.Button && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                v.performClick();
                return;
            }
        }
        // When nothing matches, the failure message lists the texts of the open dialogs.
        throw new AssertionError("no " + text + " in " + dialogTexts());
    }

    private boolean stored(String list, String key, String value) {
        // Scans the named array of the backend state for an entry whose field equals `value`; an
        // entry lacking `key` would throw.
        for (JsonElement e : backend.state().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return true;
        }
        return false;
    }

    private String status(String customerNo) {
        for (JsonElement e : backend.state().getAsJsonArray("customers")) {
            // Returns the `customerStatus` of the first customer whose number matches, or null
            // when none does.
            if (e.getAsJsonObject().get("customerNo").getAsString().equals(customerNo)) return e.getAsJsonObject().get("customerStatus").getAsString();
        }
        return null;
    }

    @Test
    public void theHubAsksForAFixBeforeAddingAndOpensTheListOnceOneArrives() throws Exception {
        // Without a fix, both hub entries only raise the 定位失败 dialog, and the hub stays on top.
        MerchantManageFragment hub = hub(false);
        hub.getView().findViewById(R.id.tm_add_merchant).performClick();
        waitUntil(() -> dialogTexts().contains("定位失败，请重新定位"));
        hub.getView().findViewById(R.id.tm_query).performClick();
        waitUntil(() -> dialogTexts().contains("定位失败，请重新定位"));
        assertTrue(top(main) instanceof MerchantManageFragment);

        locationOn(true);
        // With a fix now present, the dialog is confirmed and the main looper is idled to run
        // pending work before the query is tapped again.
        tapButtonInDialog("确认");
        ShadowLooper.idleMainLooper();
        hub.getView().findViewById(R.id.tm_query).performClick();
        awaitSetUp(main, MerchantFragment.class);
    }

    @Test
    public void theListLoadsMoreAndNarrowsBySearchAndByTheDrawersFilters() throws Exception {
        MerchantFragment list = list();
        // The first page holds 10 merchants; a large scroll reaches the end of the list and loads
        // more until there are 12.
        assertEquals(10, names(list).size());
        rows(list).scrollBy(0, 100000);
        waitUntil(() -> names(list).size() == 12);
        assertFalse(names(list).contains("保险门店"));

        EditText query = list.getView().findViewById(R.id.et_query);
        // A name fragment matches two merchants, and a phone number narrows the list to a single
        // merchant.
        query.setText("便利店");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> names(list).size() == 2);
        query.setText("13900000003");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> names(list).equals(Arrays.asList("面馆")));

        // The query is emptied first, so the expected two names come from the drawer's 已开通 and
        // 大POS choices together.
        query.setText("");
        list.getView().findViewById(R.id.ll_filter).performClick();
        row((RecyclerView) list.getView().findViewById(R.id.gv_return), R.id.tv_filter, "已开通").performClick();
        row((RecyclerView) list.getView().findViewById(R.id.gv_type), R.id.tv_filter, "大POS").performClick();
        list.getView().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> names(list).equals(Arrays.asList("面馆", "理发店")));
    }

    @Test
    public void anUnfinishedMerchantIsDeletedAfterTheConfirmAndARejectedOneGoesBackToReview() throws Exception {
        MerchantFragment list = list();
        View unfinished = row(list, R.id.tv_merchant, "便利店一号");
        // An unfinished merchant shows 继续填写 on its right button, and its left button starts the
        // delete.
        assertEquals("继续填写", ((TextView) unfinished.findViewById(R.id.tv_right)).getText().toString());
        unfinished.findViewById(R.id.tv_left).performClick();
        waitUntil(() -> dialogTexts().contains("要删除此商户吗"));
        tapButtonInDialog("确认");
        // Waits for the toast, for the row to disappear and for the list to hold 10 names again,
        // then checks that customer C01 is gone from the backend.
        waitUntil(() -> "删除成功".equals(lastToast()) && !names(list).contains("便利店一号") && names(list).size() == 10);
        assertFalse(stored("customers", "customerNo", "C01"));

        View rejected = row(list, R.id.tv_merchant, "水果店");
        // For a rejected merchant the buttons are swapped: 继续填写 is on the left and the right one
        // resubmits.
        assertEquals("审核拒绝", ((TextView) rejected.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("继续填写", ((TextView) rejected.findViewById(R.id.tv_left)).getText().toString());
        rejected.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> dialogTexts().contains("请确认商户资料填写正确！\n确认复议提交后将转人工审核！"));
        tapButtonInDialog("确认");
        waitUntil(() -> dialogTexts().contains("复议已提交，请等待人工审核"));
        assertEquals("WAIT_AUDI", status("C02"));
        // The status column is indexed by the merchant's position in the name column, so this
        // relies on every named row also showing a status.
        waitUntil(() -> shown(list, R.id.tv_status).get(names(list).indexOf("水果店")).equals("审核中"));
    }

    @Test
    public void anOpenMerchantsMonthlyTransactionsExpandIntoTheMonthsDays() throws Exception {
        MerchantFragment list = list();
        row(list, R.id.tv_merchant, "面馆").findViewById(R.id.tv_right).performClick();
        MerchantTransDetailFragment detail = awaitSetUp(main, MerchantTransDetailFragment.class);
        // The November total of 350.50元 is the sum of its two day rows checked below, 200.00 +
        // 150.50.
        View november = row(detail, R.id.tv_time, "2026年11月");
        assertEquals("350.50元", ((TextView) november.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("30.00元", ((TextView) row(detail, R.id.tv_time, "2026年12月").findViewById(R.id.tv_amount)).getText().toString());
        // Tapping the month row expands it into that month's day rows within the same list.
        november.performClick();
        assertEquals("200.00元", ((TextView) row(detail, R.id.tv_time, "11月20日").findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("150.50元", ((TextView) row(detail, R.id.tv_time, "11月03日").findViewById(R.id.tv_amount)).getText().toString());
    }

    /** Nothing in the app opens CompaniesFragment, so the test starts it by its own class. */
    @Test
    public void companiesAreListedAddedWithBothNamesAndDeleted() throws Exception {
        main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        ((SupportFragment) top(main)).start(new CompaniesFragment());
        CompaniesFragment companies = awaitSetUp(main, CompaniesFragment.class);
        // Each row shows the short name behind the label prefix `公司简称:   `, with the same spacing
        // used in every lookup below.
        waitUntil(() -> shown(companies, R.id.tv_name).equals(Arrays.asList("公司简称:   甲乙商贸", "公司简称:   丙丁科技")));

        companies.getView().findViewById(R.id.tv_right).performClick();
        companies.getView().findViewById(R.id.tv_add).performClick();
        // Confirming with both fields empty only shows a toast, so the same dialog is still the
        // latest one and is filled in next.
        tapButtonInDialog("确定");
        assertEquals("请输入公司简称", lastToast());
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_name)).setText("庚辛");
        ((EditText) add.findViewById(R.id.et_name_all)).setText("庚辛贸易有限公司");
        tapButtonInDialog("确定");
        row(companies, R.id.tv_name, "公司简称:   庚辛");
        // The full name entered in the dialog is stored as `companyName`.
        assertTrue(stored("companies", "companyName", "庚辛贸易有限公司"));

        row(companies, R.id.tv_name, "公司简称:   甲乙商贸").findViewById(R.id.tv_arrow).performClick();
        waitUntil(() -> dialogTexts().contains("请确认是否删除【杭州甲乙商贸有限公司】"));
        tapButtonInDialog("删除");
        // After 甲乙商贸 is deleted, the list is back to two companies: the two at the start plus 庚辛,
        // minus the deleted one.
        waitUntil(() -> !stored("companies", "shortCompanyName", "甲乙商贸") && shown(companies, R.id.tv_name).size() == 2);
    }
}
