/*
 * Tests the web container from the page's side. After sign-in a menu item opens WebFragment, and
 * the test checks the URL the app built. It then calls methods of the page's bridge object
 * directly, collecting what each hands back through a callback that adds to a list. Some bridge
 * calls open native screens, while album scanning and picture saving run through Robolectric
 * shadows of the activity and content resolver. Menu items and agent flags come from the backend's
 * state, which tests extend before signing in, and the last test posts push messages and follows
 * each notification's tap intent.
 */
package com.zentevia.klbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.util.UserSession;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velrorio.base.basic.QRCodeFragment;
import com.velrorio.base.basic.WebFragment;
import com.velrorio.base.model.UserInfo;
import com.zentevia.klbb.ui.MainFragment;
import com.zentevia.klbb.ui.home.HomeFragment;
import com.zentevia.klbb.ui.home.merchant.MerchantFragment;
import com.zentevia.klbb.ui.home.merchant.MerchantManageFragment;
import com.zentevia.klbb.ui.home.terminal.TerminalQueryFragment;
import com.zentevia.klbb.ui.login.WelcomeActivity;
import com.zentevia.klbb.ui.service.UPushService;
import com.zentevia.letk.R;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.SupportActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import wendu.dsbridge.DWebView;

/**
 * The web container, its JavaScript bridge (reached as a page reaches it, through
 * the object WebFragment registers on its DWebView) and QR scanning; push messages.
 */
public class WebTest extends AppTest {

    /**
     * Set by policyPage or by a test's own sign-in; tapMenu, scanFromAlbum and the screen checks
     * all read it.
     */
    private Activity main;

    private static DWebView webView(Fragment page) {
        return page.getView().findViewById(R.id.webview);
    }

    /** What the page reaches as window's bridge object: the one WebFragment registered. */
    private static WebFragment.JsBridge bridge(Fragment page) {
        return (WebFragment.JsBridge) webView(page).getJavascriptObject("");
    }

    /** The page once it has loaded its URL. */
    private static WebFragment loaded(Activity activity) throws Exception {
        // Both a WebFragment on top and a loaded URL are required, because URL assertions follow
        // at once.
        waitUntil(() -> top(activity) instanceof WebFragment && webView(top(activity)).getUrl() != null);
        return (WebFragment) top(activity);
    }

    /** Taps the home menu's item of that name. */
    private void tapMenu(String name) throws Exception {
        Fragment shell = topFragment(main, R.id.main_layout);
        // A one-element array carries the found row out of the lambda, which can't assign a local
        // variable.
        View[] item = new View[1];
        waitUntil(() -> {
            for (Fragment f : shell.getChildFragmentManager().getFragments()) {
                // Only HomeFragment children that have a view are searched; if several rows carry
                // the name, the last one found wins.
                RecyclerView menu = f instanceof HomeFragment && f.getView() != null ? f.getView().findViewById(R.id.recycler_top) : null;
                for (int i = 0; menu != null && i < menu.getChildCount(); i++) {
                    TextView text = menu.getChildAt(i).findViewById(R.id.tv_menu);
                    if (text != null && name.contentEquals(text.getText())) item[0] = menu.getChildAt(i);
                }
            }
            return item[0] != null;
        });
        item[0].performClick();
    }

    /** Signs in and opens the home menu's 政策公告, a web item. */
    private WebFragment policyPage() throws Exception {
        main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        tapMenu("政策公告");
        return loaded(main);
    }

    @Test
    public void aMenuPageLoadsWithTheAppsQueryAndItsBridgeReachesTheServerAndTheTerminalList() throws Exception {
        WebFragment page = policyPage();
        UserInfo user = UserSession.Companion.getUserInfo();
        // The menu's relative URL gets the app's query appended: empty customerNo, posSn and
        // FromWhich, the session's stored coordinates, agent A0001, role LETK and dark=false.
        assertEquals(backend.baseUrl() + "h5/policy?appCode=ZHUANXU_PARTNER&level=1&intoType=APP&customerNo=&posSn=&FromWhich="
                + "&latitude=" + user.getLOCATION_LATITUDE() + "&longitude=" + user.getLOCATION_LONGITUDE()
                + "&agentNo=A0001&merId=&role=LETK&dark=false", webView(page).getUrl());

        List<Object> answers = new ArrayList<>();
        // A relative url is answered by the backend. The reply arrives as one JSON string with
        // statusCode and a responseText that is itself an object, here holding the first temporary
        // token the backend issued.
        bridge(page).onAjaxRequest(new JSONObject("{method: 'GET', url: 'temporary/token', timeout: 15000}"), answers::add);
        waitUntil(() -> !answers.isEmpty());
        JSONObject answer = new JSONObject((String) answers.get(0));
        assertEquals(200, answer.getInt("statusCode"));
        assertEquals(backend.state().getAsJsonArray("temporaryTokens").get(0).getAsJsonObject().get("temporaryToken").getAsString(),
                answer.getJSONObject("responseText").getString("temporaryToken"));
        // An absolute url is used as given. The server's 400 for an unknown agent reaches the page
        // as a normal answer, with the server's message in statusMessage.
        bridge(page).onAjaxRequest(new JSONObject("{method: 'POST', url: '" + backend.baseUrl() + "registration/token', timeout: 15000,"
                + " data: {agentNo: 'A9999'}}"), answers::add);
        waitUntil(() -> answers.size() == 2);
        answer = new JSONObject((String) answers.get(1));
        assertEquals(400, answer.getInt("statusCode"));
        assertEquals("代理商不存在", answer.getString("statusMessage"));

        // An empty argument object is enough for the bridge to open the terminal query screen.
        bridge(page).goToTerminalQuery(new JSONObject());
        waitUntil(() -> top(main) instanceof TerminalQueryFragment);
    }

    /** Taps 相册 on the scanner, picks a picture and plays the cropper, which writes it where asked. */
    private void scanFromAlbum(Bitmap picture) throws Exception {
        waitUntil(() -> top(main) instanceof QRCodeFragment && top(main).getView() != null);
        // tv_right is the album button. It starts a pick activity for result, which the test
        // answers with a content URI.
        top(main).getView().findViewById(R.id.tv_right).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // After the pick, a crop activity is started for result with an output URI where the
        // cropped picture is expected.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The output is a FileProvider URI under the "files" root (res/xml/file_paths.xml).
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output path is mapped into app storage by dropping its leading /files/ segment, and
        // the picture is written there as a JPEG at quality 95. The crop result is then returned
        // with no data, so the scanner reads the file.
        try (OutputStream out = new FileOutputStream(new File(main.getFilesDir(), output.getPath().replaceFirst("^/files/", "")))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrcodeAnswersTheTextOfAQrPictureAndAnUnreadablePictureAsksToRetry() throws Exception {
        WebFragment page = policyPage();
        // Camera and storage permissions are granted up front so the scanner opens without asking.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<Object> answers = new ArrayList<>();
        bridge(page).qrcode(new JSONObject(), answers::add);

        // An all-white 240 by 240 picture holds no code, so the scanner shows the retry toast,
        // stays on top and sends the page nothing.
        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        scanFromAlbum(blank);
        waitUntil(() -> "识别失败，请重试".equals(lastToast()));
        assertTrue(answers.isEmpty() && top(main) instanceof QRCodeFragment);

        // The QR code for SN8800123 is copied pixel by pixel from the ZXing bit matrix, black
        // where a bit is set. Decoding it answers {"results":["SN8800123"]} and returns to the
        // same page instance.
        BitMatrix code = new QRCodeWriter().encode("SN8800123", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap qr = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) qr.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        scanFromAlbum(qr);
        waitUntil(() -> !answers.isEmpty());
        assertEquals("{\"results\":[\"SN8800123\"]}", answers.get(0));
        assertTrue(top(main) == page);
    }

    @Test
    public void theBridgeGoesToMerchantsSharesOnlyWithWeChatAndSavesAPictureToTheGallery() throws Exception {
        WebFragment page = policyPage();
        List<Object> answers = new ArrayList<>();
        // With no share app installed the bridge answers straight away, so the first answer is
        // read without waiting.
        bridge(page).htkShare(new JSONObject("{url: 'http://127.0.0.1/h5/share', title: '邀请'}"), answers::add);
        assertEquals("请先安装微信", lastToast());
        assertEquals("{\"isSuccess\":false,\"reason\":\"未安装微信\"}", answers.get(0).toString());

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String base64 = Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The next insert id is fixed and the media-store URI ending in /1 is given a stream, so
        // the saved bytes land in gallery, which the size check then confirms.
        shadowOf(main.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(main.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        // The picture goes in as a data URI with the jpeg base64 prefix, as a page would send it.
        JSONObject save = new JSONObject().put("picBase64", "data:image/jpeg;base64," + base64);
        bridge(page).htkSavePic(save, answers::add);
        waitUntil(() -> answers.size() == 2);
        assertEquals("{\"isSuccess\":true,\"reason\":\"\"}", answers.get(1).toString());
        assertTrue(gallery.size() > 0);
        // The gallery takes no second image, and the page hears that nothing was saved.
        bridge(page).htkSavePic(save, answers::add);
        waitUntil(() -> answers.size() == 3);
        assertEquals("{\"isSuccess\":false,\"reason\":\"Failed to insert image into media store\"}", answers.get(2).toString());

        // After the bridge opens merchants, one back press lands on MainFragment rather than on
        // the web page.
        bridge(page).goToMerchantQuery(new JSONObject());
        waitUntil(() -> top(main) instanceof MerchantFragment);
        ((SupportActivity) main).onBackPressedSupport();
        waitUntil(() -> top(main) instanceof MainFragment);
    }

    @Test
    public void aTemporaryTokenPageLoadsWithTheTokenTheServerIssued() throws Exception {
        JsonObject item = new JsonObject();
        // The htmlUrl holds angle-bracket placeholders, and each one becomes name=value in the
        // loaded URL: for example <CHANNEL_ID> becomes channelId=HTKTK_APP and <THEME> becomes
        // theme=default.
        for (String[] field : new String[][] {{"id", "20"}, {"menuName", "电子合同"}, {"menuTag", "9"}, {"menuOrder", "20"},
                {"rightType", ""}, {"htmlUrl", "h5/contract?<TEMPORARY_TOKEN>&<CHANNEL_ID>&<BUSSINESS_CODE>&<THEME>"}, {"imgUrl", ""}, {"osType", "ALL"},
                {"businessCode", "LETK"}, {"status", "ENABLE"}}) item.addProperty(field[0], field[1]);
        backend.state().getAsJsonArray("menus").add(item);
        main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        tapMenu("电子合同");
        WebFragment page = loaded(main);
        // The token in the URL is the first one the backend recorded, so the app asked for it
        // while opening the menu item.
        String token = backend.state().getAsJsonArray("temporaryTokens").get(0).getAsJsonObject().get("temporaryToken").getAsString();
        assertEquals(backend.baseUrl() + "h5/contract?temporaryToken=" + token + "&channelId=HTKTK_APP&businessCode=LETK&theme=default", webView(page).getUrl());
    }

    @Test
    public void anUnsignedAgentsMenuItemOpensTheSignPageWithTheTokenAsItsOwnParameter() throws Exception {
        // LETK is marked as needing a signature for the first agent, so a menu tap first shows a
        // dialog whose 去签约 button leads to the sign page.
        JsonObject business = new JsonObject();
        business.addProperty("businessCode", "LETK");
        business.addProperty("isWithSign", true);
        com.google.gson.JsonArray signs = new com.google.gson.JsonArray();
        signs.add(business);
        backend.state().getAsJsonArray("agents").get(0).getAsJsonObject().add("businessCodeSign", signs);
        main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        tapMenu("政策公告");
        RealNameTest.tapFirstInDialog("去签约");
        WebFragment page = loaded(main);
        String token = backend.state().getAsJsonArray("temporaryTokens").get(0).getAsJsonObject().get("temporaryToken").getAsString();
        // Here the token is a plain temporaryToken parameter after businessCode, not a filled-in
        // placeholder.
        assertEquals(backend.baseUrl() + "h5/sign?businessCode=LETK&temporaryToken=" + token, webView(page).getUrl());
    }

    @Test
    public void theNewMerchantPageOpensTheServersRegistrationSessionForTheAgentAndPlace() throws Exception {
        main = signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The location fix is simulated on the location service of both the activity and the
        // application context.
        for (Context c : new Context[] {main, main.getApplicationContext()}) {
            LocationManager manager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(30.27);
            here.setLongitude(120.15);
            here.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(here);
        }
        tapMenu("商户管理");
        waitUntil(() -> top(main) instanceof MerchantManageFragment && top(main).getView() != null);
        Fragment hub = top(main);
        // The add-merchant tile is tapped again on each check until the web page is on top.
        waitUntil(() -> {
            hub.getView().findViewById(R.id.tm_add_merchant).performClick();
            return top(main) instanceof WebFragment;
        });
        WebFragment page = loaded(main);
        // The backend recorded one registration session. Its token appears in the page URL, and it
        // carries agent A0001, the simulated latitude 30.27 and scope RG.
        JsonObject session = backend.state().getAsJsonArray("registrations").get(0).getAsJsonObject();
        assertEquals(backend.baseUrl() + "registration/h5/merchant?token=" + session.get("token").getAsString(), webView(page).getUrl());
        assertEquals("A0001", session.get("agentNo").getAsString());
        assertEquals("30.27", session.get("latitude").getAsString());
        assertEquals("RG", session.get("scope").getAsString());
    }

    /** Hands the message to the push service as Umeng would, and returns what tapping its notification starts. */
    private static Intent push(String message, String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Earlier notifications are cleared so that get(0) below is the one this message posted.
        manager.cancelAll();
        // The message travels as the body extra of the intent that starts the service.
        Robolectric.buildService(UPushService.class, new Intent().putExtra("body", message)).create().startCommand(0, 1);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(title, posted.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is what the notification's PendingIntent starts when it is tapped.
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    @Test
    public void aGoUrlPushOpensItsPageInTheShellAndAGoAppPushOpensTheShell() throws Exception {
        signIn(SignInTest.PHONE, SignInTest.PASSWORD);
        String url = backend.baseUrl() + "h5/notice/8";
        Intent tap = push("{\"body\": {\"title\": \"分润到账\", \"text\": \"点击查看\", \"after_open\": \"go_url\", \"url\": \"" + url + "\"}}", "分润到账");
        // go_url: the tap intent opens MainActivity, which shows the URL in a WebFragment titled
        // 通知, with the app's usual query appended starting at appCode.
        Activity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        WebFragment page = loaded(opened);
        assertTrue(webView(page).getUrl().startsWith(url + "?appCode=ZHUANXU_PARTNER&"));
        assertEquals("通知", ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());

        // go_app: the intent targets MainActivity itself, which comes up on its shell.
        tap = push("{\"body\": {\"title\": \"新活动\", \"text\": \"新春返现\", \"after_open\": \"go_app\"}}", "新活动");
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        Activity shell = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        waitUntil(() -> top(shell) instanceof MainFragment);

        // go_activity: the intent targets the class named in the message, here WelcomeActivity.
        tap = push("{\"body\": {\"title\": \"请重新登录\", \"after_open\": \"go_activity\", \"activity\": \""
                + WelcomeActivity.class.getName() + "\"}}", "请重新登录");
        assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());
    }
}
