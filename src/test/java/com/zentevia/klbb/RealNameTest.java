/*
 * Robolectric tests walk an unverified agent through real-name verification, then check the
 * settlement-card screens of a verified one. The flow covers ID photos with OCR filling name and
 * number, a bank-card picture from the album, city and branch pickers, and the backend's
 * three-element match. The static helpers play the outside apps the flow launches. takePhoto
 * builds the camera activity from the app's own request and returns its result. pickFromAlbum
 * answers the pick and then the crop request by writing an image where the app asked. PersonalTest
 * reuses find and pull from here.
 */
package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.util.UserSession;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.zentevia.klbb.ui.DSMainFragment;
import com.zentevia.klbb.ui.IDFragment;
import com.zentevia.klbb.ui.UploadBankFragment;
import com.zentevia.klbb.ui.personal.BankBranchFragment;
import com.zentevia.klbb.ui.personal.BankFragment;
import com.zentevia.klbb.ui.personal.BankModifyFragment;
import com.zentevia.klbb.ui.personal.DSPersonalFragment;
import com.zentevia.klbb.ui.personal.PersonalFragment;
import com.zentevia.letk.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Real-name verification (ID card, bank card, three-element check) and the settlement card. */
public class RealNameTest extends AppTest {

    /**
     * Phone of the second seeded agent, which starts unverified.
     */
    static final String UNVERIFIED = "13800000002";

    @Before
    public void grantPermissions() {
        // Camera and storage permissions are granted before each test, so the photo and album
        // launches are not held back by permission requests.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Resolves the id inside the given screen's own view rather than the top screen, so it still
     * works once another screen is pushed.
     */
    static View view(Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    static List<String> texts(Fragment screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getView(), texts);
        return texts;
    }

    /** Taps the control of the latest dialog that shows the text. */
    static void tapFirstInDialog(String label) throws Exception {
        // Unlike findViewsWithText, find matches the whole text exactly and returns the first hit
        // in depth-first order.
        waitUntil(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
    }

    static View find(View view, String label) {
        // contentEquals compares the full text, so a label that only appears inside longer text
        // does not match.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        // Returns null when neither this view nor any descendant matches.
        return null;
    }

    /** The child tab of the shell that has the type, shown. */
    static <T extends Fragment> T tab(Activity main, int tabId, Class<T> type) throws Exception {
        // The tabs are child fragments of the shell in main_layout, not of the activity.
        Fragment shell = topFragment(main, R.id.main_layout);
        shell.getView().findViewById(tabId).performClick();
        // Waits for a child of the type whose view has been created; the return below then takes
        // the first child of that type.
        waitUntil(() -> shell.getChildFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(shell.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Takes a photo through the camera screen the app starts, and hands the result back. */
    static void takePhoto(Activity main) throws Exception {
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent request = shadowOf(main).getNextStartedActivity();
        // The camera activity is built with the exact intent the app sent, so the request's extras
        // decide what it produces.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        // The camera's result code and intent are fed back to main as the activity result.
        shadowOf(main).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Picks a picture in the album, then crops it as the system's cropper would: into the file of the app's output uri. */
    static void pickFromAlbum(Activity main) throws Exception {
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick is answered with a fixed media URI, after which the app sends a crop request.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent crop = shadowOf(main).getNextStartedActivity();
        Bitmap picture = Bitmap.createBitmap(600, 380, Bitmap.Config.ARGB_8888);
        // The crop request's output extra names where the image must go; its path has to begin
        // with a files segment.
        Uri output = crop.getParcelableExtra("output");
        assertEquals("files", output.getPathSegments().get(0));
        // Dropping the "/files/" prefix maps the URI path into getFilesDir; a path of /files/a.jpg
        // becomes a.jpg there.
        try (OutputStream out = new FileOutputStream(new File(main.getFilesDir(), output.getPath().substring("/files/".length())))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Success is reported with no data, because the app reads the file it chose itself.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** Picks the first province and its first city in the address picker. */
    static void pickFirstCity() throws Exception {
        // No wheel is moved; confirming accepts the picker's initial selection.
        tapFirstInDialog("确定");
    }

    static void pull(View layout) {
        long now = SystemClock.uptimeMillis();
        // Sends down at y 10, then move and up at y 900, all at x 100 with the same timestamp,
        // straight to onTouchEvent. This long downward drag makes a swipe layout refresh.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            MotionEvent event = MotionEvent.obtain(now, now, step[0], 100, step[1], 0);
            layout.onTouchEvent(event);
            // Events from obtain come from a shared pool, so each is recycled after use.
            event.recycle();
        }
    }

    /** From the start: the real-name gate of 我的 → 银行卡, two photos, OCR, 下一步. */
    static IDFragment idStep(Activity main) throws Exception {
        DSPersonalFragment personal = tab(main, R.id.rb_tab_personal, DSPersonalFragment.class);
        // The bank entry goes through the real-name prompt only while the session's auth status
        // reads INIT, so that is awaited first.
        waitUntil(() -> "INIT".equals(UserSession.Companion.getUserInfo().getUSER_IS_AUTH()));
        view(personal, R.id.ll_bank).performClick();
        tapFirstInDialog("确认");
        IDFragment id = awaitSetUp(main, IDFragment.class);
        view(id, R.id.iv_id).performClick();
        tapFirstInDialog("拍照");
        // Only the front photo is taken here; OCR of it fills the ID number and name.
        takePhoto(main);
        waitUntil(() -> text(id, R.id.et_id).equals("110101199003071234"));
        assertEquals("李四", text(id, R.id.et_name));
        return id;
    }

    @Test
    public void theIdStepFillsNameAndNumberByOcrAndGoesOnWithBothPhotos() throws Exception {
        Activity main = signIn(UNVERIFIED, SignInTest.PASSWORD);
        IDFragment id = idStep(main);
        view(id, R.id.tv_next).performClick();
        // With only the front photo, next is refused before any upload.
        assertEquals("身份证正反面不能为空", lastToast());

        view(id, R.id.iv_id_back).performClick();
        tapFirstInDialog("拍照");
        takePhoto(main);
        waitUntil(() -> text(id, R.id.tv_id_back_status).equals("已上传"));
        // A number two digits short of eighteen fails the local ID check.
        type(id, R.id.et_id, "1101011990030712");
        view(id, R.id.tv_next).performClick();
        assertEquals("身份证号码错误，请检查您输入的身份证号码", lastToast());

        type(id, R.id.et_id, "110101199003071234");
        view(id, R.id.tv_next).performClick();
        Bundle photos = awaitSetUp(main, UploadBankFragment.class).getArguments();
        String front = photos.getString("idPath"), back = photos.getString("idBackPath");
        // The two photo paths reach the upload screen as arguments; distinct, non-empty files show
        // each side was saved separately.
        assertTrue(!front.equals(back) && new File(front).length() > 0 && new File(back).length() > 0);
    }

    @Test
    public void theBankStepPassesTheThreeElementCheckAndTheAgentIsVerified() throws Exception {
        Activity main = signIn(UNVERIFIED, SignInTest.PASSWORD);
        IDFragment id = idStep(main);
        view(id, R.id.iv_id_back).performClick();
        tapFirstInDialog("拍照");
        takePhoto(main);
        waitUntil(() -> text(id, R.id.tv_id_back_status).equals("已上传"));
        view(id, R.id.tv_next).performClick();
        UploadBankFragment bank = awaitSetUp(main, UploadBankFragment.class);
        view(bank, R.id.tv_next).performClick();
        assertEquals("结算卡照片不能为空", lastToast());

        view(bank, R.id.iv_bank).performClick();
        tapFirstInDialog("相册");
        pickFromAlbum(main);
        // OCR of the album image fills the card number with spaces, so they are stripped before
        // comparing.
        waitUntil(() -> text(bank, R.id.et_bank_no).replace(" ", "").equals("6222021234567890123"));
        view(bank, R.id.tv_next).performClick();
        assertEquals("请选择开户行城市", lastToast());
        view(bank, R.id.tv_bank_branch).performClick();
        assertEquals("请选择开户行城市", lastToast());
        // The branch picker stays closed until a city is chosen, so the upload screen is still on
        // top.
        assertTrue(top(main) == bank);

        view(bank, R.id.tv_city).performClick();
        pickFirstCity();
        assertEquals("北京市 北京市", text(bank, R.id.tv_city));
        view(bank, R.id.tv_bank_branch).performClick();
        BankBranchFragment branches = awaitSetUp(main, BankBranchFragment.class);
        RecyclerView list = (RecyclerView) view(branches, R.id.recyclerView);
        // The chosen city has four branches; searching narrows the adapter to one, and the wait
        // also needs a laid-out child before it is clicked.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        type(branches, R.id.et_query, "工商");
        ((EditText) view(branches, R.id.et_query)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        waitUntil(() -> top(main) == bank);
        assertEquals("中国工商银行北京西单支行", text(bank, R.id.tv_bank_branch));

        type(bank, R.id.et_bank_no, "6214830000000001");
        // A different card number fails the backend's three-element check, so the failure dialog
        // opens. Cancelling keeps the form, so the right number can be retried.
        view(bank, R.id.tv_next).performClick();
        waitUntil(() -> dialogTexts().contains("实名认证失败"));
        assertTrue(dialogTexts().contains("姓名、身份证号与银行卡号不一致"));
        tapFirstInDialog("取消");
        type(bank, R.id.et_bank_no, "6222021234567890123");
        view(bank, R.id.tv_next).performClick();
        tapFirstInDialog("确定");
        awaitSetUp(main, DSMainFragment.class);
        // Index 1 is the second seeded agent, the one signed in here.
        JsonObject agent = backend.state().getAsJsonArray("agents").get(1).getAsJsonObject();
        assertEquals("SUCCESS", agent.get("realNameStatus").getAsString());
        assertEquals("SUCCESS", agent.get("settleStatus").getAsString());

        // The session's auth status must change before the bank entry opens the card screen
        // instead of the real-name prompt.
        waitUntil(() -> "SUCCESS".equals(UserSession.Companion.getUserInfo().getUSER_IS_AUTH()));
        DSPersonalFragment personal = tab(main, R.id.rb_tab_personal, DSPersonalFragment.class);
        view(personal, R.id.ll_bank).performClick();
        BankFragment card = awaitSetUp(main, BankFragment.class);
        // The card screen shows the bound number masked.
        waitUntil(() -> texts(card).contains("622202*********0123"));
        assertTrue(texts(card).contains("中国工商银行"));
    }

    @Test
    public void theSettlementCardShowsAndReloadsOnPull() throws Exception {
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        view(tab(main, R.id.rb_tab_personal, PersonalFragment.class), R.id.ll_bank).performClick();
        BankFragment card = awaitSetUp(main, BankFragment.class);
        waitUntil(() -> texts(card).contains("621483******0001"));
        assertTrue(texts(card).contains("广东省,深圳市"));

        // Changing the stored city and then pulling shows the card screen fetches again instead of
        // keeping its first load.
        backend.state().getAsJsonObject("settleCards").getAsJsonObject("A0001").addProperty("cityName", "广州市");
        pull(view(card, R.id.swipe_layout));
        waitUntil(() -> texts(card).contains("广东省,广州市"));
    }

    @Test
    public void aVerifiedAgentWithNoBoundCardIsSentToIdVerification() throws Exception {
        // The first agent keeps its real-name status, but settleStatus INIT means no bound card,
        // so the bank entry leads to ID verification.
        backend.state().getAsJsonArray("agents").get(0).getAsJsonObject().addProperty("settleStatus", "INIT");
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        view(tab(main, R.id.rb_tab_personal, PersonalFragment.class), R.id.ll_bank).performClick();
        awaitSetUp(main, IDFragment.class);
    }

    @Test
    public void aChangedSettlementCardIsStoredAndShown() throws Exception {
        Activity main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        view(tab(main, R.id.rb_tab_personal, PersonalFragment.class), R.id.ll_bank).performClick();
        BankFragment card = awaitSetUp(main, BankFragment.class);
        waitUntil(() -> texts(card).contains("621483******0001"));
        view(card, R.id.tv_modify).performClick();
        BankModifyFragment modify = awaitSetUp(main, BankModifyFragment.class);
        view(modify, R.id.tv_ok).performClick();
        // An empty card number is refused locally before anything is sent.
        assertEquals("银行卡号不能为空", lastToast());

        type(modify, R.id.et_bank_no, "6228480000000000002");
        view(modify, R.id.tv_bank).performClick();
        // As on the upload screen, branch choice needs a city first.
        assertEquals("请选择开户行城市", lastToast());
        view(modify, R.id.tv_city).performClick();
        pickFirstCity();
        view(modify, R.id.tv_bank).performClick();
        BankBranchFragment branches = awaitSetUp(main, BankBranchFragment.class);
        RecyclerView list = (RecyclerView) view(branches, R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 4);
        // Picks the fourth branch; the stored subBankName checked below comes from that choice.
        list.getChildAt(3).performClick();
        waitUntil(() -> top(main) == modify);
        view(modify, R.id.tv_ok).performClick();
        // Saving pops back to the card screen, which then reloads and shows the new masked number.
        waitUntil(() -> top(main) == card);
        assertEquals("结算卡修改成功", lastToast());
        waitUntil(() -> texts(card).contains("622848*********0002"));
        JsonObject stored = backend.state().getAsJsonObject("settleCards").getAsJsonObject("A0001");
        assertEquals("6228480000000000002", stored.get("bankAccountNo").getAsString());
        assertEquals("中国农业银行北京海淀支行", stored.get("subBankName").getAsString());
    }
}
