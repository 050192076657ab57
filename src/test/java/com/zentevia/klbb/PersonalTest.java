/*
 * Robolectric tests drive the message centre and the personal centre through their screens against
 * a fake backend. They check both what the views show and the JSON that backend.state() records.
 * Most tests start from mine(), which signs in and selects the personal tab. They then click ids
 * that view() resolves inside whatever top(main) returns, so each helper acts on the screen in
 * front at that moment. Asynchronous loads are awaited with polling waitUntil predicates, and
 * dialogs are driven through ShadowDialog's latest dialog.
 */
package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.zentevia.klbb.ui.MessageFragment;
import com.zentevia.klbb.ui.MessagePersonalFragment;
import com.zentevia.klbb.ui.MessageSysFragment;
import com.zentevia.klbb.ui.MessageWebFragment;
import app.common.AmountUtil;
import app.util.MaskUtils;
import com.velrorio.base.basic.WebFragment;
import com.zentevia.klbb.ui.login.LoginFragment;
import com.zentevia.klbb.ui.login.WelcomeActivity;
import com.zentevia.klbb.ui.personal.AboutUsFragment;
import com.zentevia.klbb.ui.personal.DSPersonalFragment;
import com.zentevia.klbb.ui.personal.DSPersonalInfoFragment;
import com.zentevia.klbb.ui.personal.FeedbackFragment;
import com.zentevia.klbb.ui.personal.PersonalFragment;
import com.zentevia.klbb.ui.personal.PersonalInfoFragment;
import com.zentevia.klbb.ui.personal.ResetPwdFragment;
import com.zentevia.klbb.ui.personal.safe.LogoffCheckFragment;
import com.zentevia.klbb.ui.personal.safe.LogoffFragment;
import com.zentevia.klbb.ui.personal.safe.LogoffSuccessFragment;
import com.zentevia.klbb.ui.personal.safe.PermissionDetailsFragment;
import com.zentevia.klbb.ui.personal.safe.PermissionSettingFragment;
import com.zentevia.klbb.ui.personal.safe.SafeSettingFragment;
import com.zentevia.letk.R;
import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.SupportActivity;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

/** The message centre and the personal centre. */
public class PersonalTest extends AppTest {

    /**
     * Reuses the sign-in suite's credentials, so these tests log in as the seeded agent that
     * agent() reads back as A0001.
     */
    static final String PHONE = SignInTest.PHONE, PASSWORD = SignInTest.PASSWORD;

    /** Signs in and opens the 我的 tab. */
    private static Activity mine() throws Exception {
        // Signing in lands on the main activity; the personal tab still has to be selected before
        // its views can be used.
        Activity main = signIn(PHONE, PASSWORD);
        tab(main, PersonalFragment.class);
        // Clicking the tab's radio button brings the personal page to the front, so later lookups
        // act on it rather than on the home tab.
        main.findViewById(R.id.rb_tab_personal).performClick();
        return main;
    }

    /** The 我的 tab once the agent's info and detail have loaded. */
    private static PersonalFragment loaded(Activity main) throws Exception {
        PersonalFragment me = tab(main, PersonalFragment.class);
        // The agent number and the formatted amount are each required, since the javadoc ties them
        // to separate info and detail loads; waiting for only one would let assertions race the
        // other.
        waitUntil(() -> texts(me.getView()).contains("合作方编号:A0001") && texts(me.getView()).contains(AmountUtil.formatTosepara("1280.50")));
        return me;
    }

    private static View view(Activity main, int id) {
        // Resolves the id inside the view of top(main), so callers must first wait (for example
        // with awaitSetUp) until the intended screen is in front, or the lookup hits the previous
        // screen.
        return top(main).getView().findViewById(id);
    }

    /**
     * The cast is unchecked, so the id must name an EditText on the current top screen.
     */
    private static void type(Activity main, int id, String text) {
        ((EditText) view(main, id)).setText(text);
    }

    /** Taps the button of the latest dialog that shows the text. */
    private static void tapDialog(String text) throws Exception {
        // Dialogs often open only after an asynchronous response, so the text is awaited before
        // any lookup.
        waitUntil(() -> dialogTexts().contains(text));
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains the
        // label, ignoring case, so several views can match.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The last match in layout order is the one clicked; an empty match list would throw here,
        // but the wait above rules that out.
        found.get(found.size() - 1).performClick();
    }

    /** The message list of a tab of the centre, once its first row shows. */
    private static RecyclerView list(Fragment centre, Class<? extends Fragment> tab) throws Exception {
        // A one-element array lets the lambda, which cannot assign a local, pass the found list
        // out of waitUntil.
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            Fragment page = find(centre, tab);
            // The page may not be attached or inflated yet, so each poll redoes the lookup and
            // treats a missing page or view as not ready.
            list[0] = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
            // Requiring a bound title view in the first child, not just a child count, ensures
            // rows are laid out before title() reads them.
            return list[0] != null && list[0].getChildCount() > 0 && list[0].getChildAt(0).findViewById(R.id.tv_title) != null;
        });
        return list[0];
    }

    private static MessageFragment messages(Activity main) throws Exception {
        // The bell icon on the personal page opens the centre; awaitSetUp then waits until the
        // centre fragment is ready.
        view(main, R.id.iv_msg).performClick();
        return awaitSetUp(main, MessageFragment.class);
    }

    /** Signs in on the login screen that the activity shows. */
    private static void login(Activity welcome, String password) throws Exception {
        // The welcome activity may show other fragments first; checking for a view avoids touching
        // the login fragment before its layout exists.
        waitUntil(() -> topFragment(welcome, R.id.wel_layout) instanceof LoginFragment && topFragment(welcome, R.id.wel_layout).getView() != null);
        View login = topFragment(welcome, R.id.wel_layout).getView();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CompoundButton) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    private static String title(RecyclerView list, int i) {
        // Indexes laid-out children, not adapter items, so i only reaches rows that are currently
        // attached.
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void theMessageCentreListsBothTabsLoadsMoreAndDeletesAfterTheConfirm() throws Exception {
        // Eight extra notices are added to the backend's list. The item counts asserted below
        // (twelve after loading more, eleven after a pull) come from these together with the
        // notices the backend already holds.
        for (int i = 0; i < 8; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("id", "S" + i);
            notice.addProperty("agentNo", "");
            notice.addProperty("title", "公告" + i);
            // Appending i gives each notice a distinct time.
            notice.addProperty("createTime", "2026-10-1" + i + " 08:00:00");
            backend.state().getAsJsonArray("notices").add(notice);
        }
        // Gives one seeded notice content that mixes a paragraph with style and script blocks.
        backend.state().getAsJsonArray("notices").get(0).getAsJsonObject()
                .addProperty("content", "<p>今晚系统升级</p><style>p{color:red}</style><script>x()</script>");
        MessageFragment centre = messages(mine());
        RecyclerView system = list(centre, MessageSysFragment.class);
        assertEquals("系统升级公告", title(system, 0));
        assertEquals("今晚系统升级", ((TextView) system.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // Scrolling far past the end makes the list load its next page, which raises the adapter
        // count to twelve.
        system.scrollBy(0, 100000);
        waitUntil(() -> system.getAdapter().getItemCount() == 12);
        // A pull reloads the first page in place of the list.
        RealNameTest.pull((View) system.getParent());
        // Dropping from twelve back to eleven shows the pull replaced the list instead of
        // appending to it.
        waitUntil(() -> system.getAdapter().getItemCount() == 11);

        ArrayList<View> tab = new ArrayList<>();
        centre.getView().findViewsWithText(tab, "个人消息", View.FIND_VIEWS_WITH_TEXT);
        // The label text may sit in a view without a listener, so the loop below climbs parents
        // until it reaches the clickable tab.
        View tap = tab.get(0);
        while (!tap.hasOnClickListeners()) tap = (View) tap.getParent();
        tap.performClick();
        RecyclerView personal = list(centre, MessagePersonalFragment.class);
        assertEquals("分润到账", title(personal, 0));
        // A long press on a personal message opens a confirmation dialog; the dialog text is
        // checked before confirming.
        personal.getChildAt(0).performLongClick();
        assertTrue(dialogTexts().contains("是否删除此条消息"));
        tapDialog("确认");
        waitUntil(() -> "删除成功".equals(lastToast()));
        // Once the delete succeeds the list reloads, and a different message moves into the first
        // row.
        waitUntil(() -> title(personal, 0).equals("提现成功"));
        // The backend records each delete request, so one entry shows the confirm sent a single
        // delete.
        assertEquals(1, backend.state().getAsJsonArray("noticeDeletes").size());
    }

    @Test
    public void openingAMessageShowsItAndCountsItAsRead() throws Exception {
        Activity main = mine();
        // Opens the first system notice, which brings up the web detail page with its title and
        // time.
        list(messages(main), MessageSysFragment.class).getChildAt(0).performClick();
        awaitSetUp(main, MessageWebFragment.class);
        waitUntil(() -> text(main, R.id.tv_title_web).equals("系统升级公告"));
        assertEquals("2026-12-01", text(main, R.id.tv_time));
        // Marking a notice read is sent asynchronously, so the record is awaited before its
        // noticeId is checked.
        waitUntil(() -> backend.state().getAsJsonArray("noticeReads").size() == 1);
        assertEquals("N1", backend.state().getAsJsonArray("noticeReads").get(0).getAsJsonObject().get("noticeId").getAsString());
    }

    @Test
    public void thePersonalCentreShowsTheAgentTheUnreadMarkAndTheMenuWhoseItemOpensItsPage() throws Exception {
        Activity main = mine();
        PersonalFragment me = loaded(main);
        LinearLayout menu = me.getView().findViewById(R.id.ll_container);
        ImageView bell = me.getView().findViewById(R.id.iv_msg);
        // Waits for three menu rows and for the bell to show the read icon; Robolectric's drawable
        // shadow reports the resource id the drawable was created from.
        waitUntil(() -> menu.getChildCount() == 3 && Shadows.shadowOf(bell.getDrawable()).getCreatedFromResId() == R.mipmap.icon_message_read);
        assertEquals("学习中心", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // A non-null parent means the reset-password row is still attached to the layout.
        assertTrue(me.getView().findViewById(R.id.ll_reset).getParent() != null);

        menu.getChildAt(0).performClick();
        // The first entry only shows the install prompt, because no WeChat app is installed under
        // Robolectric.
        assertEquals("请先安装微信", lastToast());
        menu.getChildAt(1).performClick();
        // The second entry opens a WebFragment whose keyWebUrl argument is built from the
        // backend's base URL.
        assertEquals(backend.baseUrl() + "h5/material", awaitSetUp(main, WebFragment.class).getArguments().getString("keyWebUrl"));
    }

    @Test
    public void thePersonalCentreClearsTheCacheDialsTheServiceLineAndOpensDataDownload() throws Exception {
        Activity main = mine();
        PersonalFragment me = loaded(main);
        // A 2048-byte file in the cache dir gives the cache clearing something to delete; its
        // absence is asserted after the confirm.
        java.io.File cached = new java.io.File(main.getCacheDir(), "page.html");
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        me.getView().findViewById(R.id.ll_cache).performClick();
        tapDialog("确定");
        assertEquals("缓存清理完成", lastToast());
        assertFalse(cached.exists());

        me.getView().findViewById(R.id.ll_online).performClick();
        assertTrue(dialogTexts().contains("拨打客服电话55501"));
        tapDialog("拨打");
        // getNextStartedActivity hands back the intent the dial button launched, so its action and
        // tel: data can be checked without a dialer app.
        Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:55501", dial.getDataString());

        me.getView().findViewById(R.id.ll_data).performClick();
        // Only the URL's ending is checked, so the base it is built on does not matter here.
        assertTrue(awaitSetUp(main, WebFragment.class).getArguments().getString("keyWebUrl").endsWith("data_download"));
    }

    @Test
    public void thePushSwitchIsStoredOffAndOnAndARefusedChangeIsUndone() throws Exception {
        Activity main = mine();
        CompoundButton push = loaded(main).getView().findViewById(R.id.sw_push);
        // The seeded agent starts with push on.
        assertTrue(push.isChecked());
        // Each setChecked call fires the switch's listener, which sends the change; the toast and
        // the stored isPush value confirm the round trip.
        push.setChecked(false);
        waitUntil(() -> "消息推送已关闭".equals(lastToast()));
        assertEquals("NO", agent("A0001").get("isPush").getAsString());
        push.setChecked(true);
        waitUntil(() -> "消息推送已开启".equals(lastToast()));
        assertEquals("YES", agent("A0001").get("isPush").getAsString());

        // Once the backend is stopped the request fails. The switch must then flip back to checked
        // by itself, and the stored value stays YES.
        backend.stop();
        push.setChecked(false);
        waitUntil(push::isChecked);
        assertEquals("YES", agent("A0001").get("isPush").getAsString());
    }

    @Test
    public void personalInfoShowsTheAgentsMaskedDetail() throws Exception {
        Activity main = mine();
        view(main, R.id.rl_personal).performClick();
        PersonalInfoFragment info = awaitSetUp(main, PersonalInfoFragment.class);
        waitUntil(() -> texts(info.getView()).contains("A0001"));
        // Values are compared with MaskUtils output rather than literals, so the test follows
        // whatever masking the app applies.
        assertEquals("A0001", beside(info, "机构编号"));
        assertEquals(MaskUtils.maskPhone(PHONE), beside(info, "手机号"));
        assertEquals(MaskUtils.maskIdCard("110101199001011234"), beside(info, "身份证号"));
    }

    /** The value beside a personal info row's label. */
    private static String beside(Fragment screen, String label) {
        // Finds the label's TextView, then reads the second child of its parent. Each row must
        // therefore hold the label and its value in one ViewGroup, with the value at index 1.
        return ((TextView) ((ViewGroup) RealNameTest.find(screen.getView(), label).getParent()).getChildAt(1)).getText().toString();
    }

    @Test
    public void aDsAgentGetsTheDsPersonalCentreAndItsPersonalInfo() throws Exception {
        // Marks the second seeded agent verified before it signs in; that agent gets the DS
        // variant of the personal centre.
        agent("A0002").addProperty("realNameStatus", "SUCCESS");
        Activity main = signIn("13800000002", PASSWORD);
        DSPersonalFragment me = tab(main, DSPersonalFragment.class);
        main.findViewById(R.id.rb_tab_personal).performClick();
        // Waits until the push switch is off and the masked phone shows, which marks the DS page's
        // data as loaded.
        waitUntil(() -> !((CompoundButton) me.getView().findViewById(R.id.sw_push)).isChecked() && texts(me.getView()).contains(MaskUtils.maskPhone("13800000002")));
        LinearLayout menu = me.getView().findViewById(R.id.ll_container);
        waitUntil(() -> menu.getChildCount() == 2);
        assertEquals("保险课堂", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Leaving and re-entering the tab, then idling the main looper, lets the page refresh its
        // balance before the text is read synchronously.
        main.findViewById(R.id.rb_tab_home).performClick();
        main.findViewById(R.id.rb_tab_personal).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("550.50", text(me, R.id.tv_balance));
        me.getView().findViewById(R.id.rl_personal).performClick();
        DSPersonalInfoFragment info = awaitSetUp(main, DSPersonalInfoFragment.class);
        waitUntil(() -> texts(info.getView()).contains(MaskUtils.maskPhone("13800000002")));
    }

    @Test
    public void changingThePasswordChecksTheEntriesAndTheOldOneIsRefusedAfterwards() throws Exception {
        Activity main = mine();
        view(main, R.id.ll_reset).performClick();
        awaitSetUp(main, ResetPwdFragment.class);
        type(main, R.id.et_pwd, PASSWORD);
        type(main, R.id.et_pwd_new, "newpass1");
        type(main, R.id.et_pwd_confirm, "newpass2");
        view(main, R.id.tv_modify).performClick();
        // New and confirm entries differ, so the mismatch toast appears at once, with no request,
        // and can be asserted without waiting.
        assertEquals("两次密码不一致", lastToast());
        type(main, R.id.et_pwd, "wrongpw1");
        type(main, R.id.et_pwd_confirm, "newpass1");
        view(main, R.id.tv_modify).performClick();
        // The entries now match but the old password is wrong, so the refusal comes back from the
        // backend and has to be awaited.
        waitUntil(() -> "原密码错误".equals(lastToast()));

        type(main, R.id.et_pwd, PASSWORD);
        view(main, R.id.tv_modify).performClick();
        waitUntil(() -> dialogTexts().contains("修改密码成功,请重新登录"));
        tapDialog("确认");
        // Confirming the success dialog moves the app to the welcome activity; the stored password
        // already holds the new value.
        WelcomeActivity welcome = next(main, WelcomeActivity.class);
        assertEquals("newpass1", agent("A0001").get("password").getAsString());
        // The old password is refused, while the new one reaches MainActivity.
        login(welcome, PASSWORD);
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));
        login(welcome, "newpass1");
        next(welcome, MainActivity.class);
    }

    @Test
    public void feedbackIsStoredWithTheRealPhoneAndShortContentShowsTheCodesMessage() throws Exception {
        Activity main = mine();
        view(main, R.id.ll_feedback).performClick();
        awaitSetUp(main, FeedbackFragment.class);
        // The phone field shows the masked number, yet the stored feedback below holds the full
        // one.
        assertEquals(MaskUtils.maskPhone(PHONE), text(main, R.id.et_phone));
        type(main, R.id.et_feedback, "太慢了");
        view(main, R.id.btn_confirm).performClick();
        // Content below the minimum length is refused locally with the range message, so the toast
        // is read without waiting.
        assertEquals("意见填写范围10-500中文字", lastToast());
        type(main, R.id.et_feedback, "提现到账太慢了，希望能加快处理");
        view(main, R.id.btn_confirm).performClick();
        waitUntil(() -> dialogTexts().contains("提交成功,感谢您的反馈"));
        JsonObject stored = backend.state().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals(PHONE, stored.get("phoneNo").getAsString());
        assertEquals("提现到账太慢了，希望能加快处理", stored.get("content").getAsString());
    }

    @Test
    public void loggingOutReturnsToTheLoginScreenWithThePhoneKept() throws Exception {
        Activity main = mine();
        // Push registration is awaited first, so the logout below can be shown to empty both the
        // alias map and the tag list.
        waitUntil(() -> (pushAliases() + " " + pushTags()).equals("{AGENT_NO=A0001} [G001]"));
        view(main, R.id.ll_logout).performClick();
        tapDialog("退出登录");
        WelcomeActivity welcome = next(main, WelcomeActivity.class);
        assertEquals("{} []", (pushAliases() + " " + pushTags()));
        waitUntil(() -> topFragment(welcome, R.id.wel_layout) instanceof LoginFragment && topFragment(welcome, R.id.wel_layout).getView() != null);
        assertEquals(PHONE, ((EditText) topFragment(welcome, R.id.wel_layout).getView().findViewById(R.id.et_phone)).getText().toString());
        // Logging out opens the welcome activity with the login extra set, and empties the
        // session's access token.
        assertTrue(welcome.getIntent().getBooleanExtra("login", false));
        assertTrue(android.text.TextUtils.isEmpty(app.util.UserSession.Companion.getUserInfo().getAccessToken()));
    }

    @Test
    public void closingTheAccountChecksThePasswordAndRefusesLaterSignIn() throws Exception {
        Activity main = mine();
        view(main, R.id.ll_safe).performClick();
        awaitSetUp(main, SafeSettingFragment.class);
        view(main, R.id.cd_logoff).performClick();
        awaitSetUp(main, LogoffFragment.class);
        view(main, R.id.tv_check).performClick();
        awaitSetUp(main, LogoffCheckFragment.class);
        assertEquals(PHONE, text(main, R.id.et_phone));
        // The phone on the logoff check screen is prefilled and disabled; only the password is
        // typed.
        assertFalse(view(main, R.id.et_phone).isEnabled());
        type(main, R.id.et_pwd, "wrongpw1");
        view(main, R.id.tv_next).performClick();
        // The first 确定 confirms the step. With a wrong password a failure dialog follows, and its
        // own 确定 dismisses it.
        tapDialog("确定");
        waitUntil(() -> dialogTexts().contains("验证失败"));
        assertTrue(dialogTexts().contains("密码错误,请确认是否为本人操作"));
        tapDialog("确定");

        type(main, R.id.et_pwd, PASSWORD);
        view(main, R.id.tv_next).performClick();
        tapDialog("确定");
        awaitSetUp(main, LogoffSuccessFragment.class);
        // The backend records the closed agent once, and that agent's later sign-in is refused.
        assertEquals(1, backend.state().getAsJsonArray("closedAgents").size());
        view(main, R.id.tv_login).performClick();
        login(next(main, WelcomeActivity.class), PASSWORD);
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));
    }

    @Test
    public void thePermissionPagesExplainEachPermissionAndOpenTheAppSettings() throws Exception {
        Activity main = mine();
        view(main, R.id.ll_safe).performClick();
        awaitSetUp(main, SafeSettingFragment.class);
        view(main, R.id.cd_permission).performClick();
        awaitSetUp(main, PermissionSettingFragment.class);
        view(main, R.id.cd_camera).performClick();
        awaitSetUp(main, PermissionDetailsFragment.class);
        assertEquals("为什么要获取我的相机？", text(main, R.id.tv_question));
        view(main, R.id.tv_setting).performClick();
        Intent settings = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this app through a package: URI built from its package
        // name.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void aboutUsOpensTheAgreementAndThePolicy() throws Exception {
        Activity main = mine();
        view(main, R.id.ll_about_us).performClick();
        awaitSetUp(main, AboutUsFragment.class);
        view(main, R.id.tv_agreement).performClick();
        assertTrue(awaitSetUp(main, WebFragment.class).getArguments().getString("keyWebUrl").endsWith("/service.html"));
        ((SupportActivity) main).onBackPressedSupport();
        awaitSetUp(main, AboutUsFragment.class);
        view(main, R.id.tv_policy).performClick();
        assertTrue(awaitSetUp(main, WebFragment.class).getArguments().getString("keyWebUrl").endsWith("/privacy.html"));
    }

    private JsonObject agent(String agentNo) {
        // Linear search by agentNo over the backend's agents array. It returns the same JsonObject
        // the state holds, so properties added to it change the backend, and it returns null when
        // no agent matches.
        for (com.google.gson.JsonElement e : backend.state().getAsJsonArray("agents")) {
            if (e.getAsJsonObject().get("agentNo").getAsString().equals(agentNo)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String text(Activity main, int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // collect fills the list with the texts found under root, for the contains() checks above.
        collect(root, texts);
        return texts;
    }
}
