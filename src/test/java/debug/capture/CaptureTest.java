/*
 * Robolectric tests of the capture store and its viewer: records reach the store either through
 * CaptureInterceptor on an OkHttp client or straight through storage.save, and are then listed by
 * group, read back as text and deleted. The third test builds the RecyclerView tree from the
 * groups, expands it by clicks and checks that opening a record fills the UrlAdapter with its
 * sections. Writes and reads run on storage.executor, so each test calls drain before asserting on
 * what the store holds. drain only proves earlier work is done if that executor runs tasks one at
 * a time, in order.
 */
package debug.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ding.ltk.R;
import com.ding.ltk.internal.utils.CaptureContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import debug.capture.storage.CaptureStorage;
import debug.capture.ui.CaptureGroup;
import debug.capture.ui.CaptureLeafItem;
import debug.capture.ui.CaptureNodeAdapter;
import debug.capture.ui.UrlAdapter;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    private static final MediaType JSON = MediaType.get("application/json");
    private Application app;
    private CaptureStorage storage;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set in each test, since Robolectric gives each test a fresh Application.
        CaptureContext.context = app;
        storage = CaptureStorage.getInstance();
        // The store is a shared singleton, so clearing it keeps records from an earlier test out
        // of the counts asserted below.
        storage.clearAll();
    }

    /** Waits until the store's thread has run every task queued so far. */
    private void drain() throws InterruptedException {
        // The latch task queues behind every task submitted so far, so its countdown follows them.
        final CountDownLatch done = new CountDownLatch(1);
        storage.executor.execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        // The test fails instead of hanging if the executor is stuck for 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * Builds a minimal record whose title is "POST " plus the url, keys it by that url and waits
     * until the store has handled it.
     */
    private void save(String url, String responseBody) throws InterruptedException {
        CaptureRecord record = new CaptureRecord();
        record.title = "POST " + url;
        record.requestUrl = url;
        record.responseBody = responseBody;
        storage.save(url, record);
        drain();
    }

    @Test
    public void requestIsStoredUnderItsGroupListedReadBackAndDeleted() throws Exception {
        // The client as RequestHelper.configure leaves it; the last interceptor answers in place of a server.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CaptureInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) {
                        // Never calls chain.proceed, so no network is used, and
                        // CaptureInterceptor, added first, sees this as the server's reply.
                        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                                .code(200).message("OK").body(ResponseBody.create(JSON, "{\"code\":0}")).build();
                    }
                }).build();
        Response response = client.newCall(new Request.Builder().url("http://agent.test/user/login?from=app")
                .post(RequestBody.create(JSON, "{\"phone\":\"13800000000\"}")).build()).execute();
        // The body still reaches the caller intact after CaptureInterceptor has recorded it.
        assertEquals("{\"code\":0}", response.body().string());
        // The record is saved on the store's thread after the call returns, so the listing below
        // waits for it.
        drain();

        List<String> groups = storage.listRootNames();
        assertEquals(1, groups.size());
        String group = groups.get(0);
        // The group is keyed by the URL without its query: "?from=app" is dropped here.
        assertEquals("http://agent.test/user/login", storage.getPreference(group));
        List<String> names = storage.listNames(group);
        assertEquals(1, names.size());
        assertTrue(storage.isToday(names.get(0)));
        String text = storage.readFile(group, names.get(0));
        // The stored text starts with the title, which keeps the query, and holds each section
        // after a dashed header between blank lines.
        assertTrue(text, text.startsWith("POST http://agent.test/user/login?from=app\n"));
        assertTrue(text, text.contains("\n\n-------------requestBody---------\n\n{\"phone\":\"13800000000\"}\n\n"));
        assertTrue(text, text.contains("\n\n------------responseStatus---------\n\n200 OK\n\n"));
        assertTrue(text, text.contains("\n\n-------------responseBody---------\n\n{\"code\":0}\n\n"));

        storage.deleteCapture(group, names.get(0));
        assertEquals(Collections.emptyList(), storage.listNames(group));
        // Reading a capture that is gone gives an empty string, not an exception.
        assertEquals("", storage.readFile(group, names.get(0)));
    }

    @Test
    public void deleteGroupRemovesAGroupThatHoldsRecords() throws Exception {
        save("http://agent.test/a", "1");
        save("http://agent.test/b", "2");
        // The order of root names is not asserted; the test needs only that the other group
        // remains.
        String first = storage.listRootNames().get(0);

        storage.deleteGroup(first);

        assertEquals(1, storage.listRootNames().size());
        assertTrue(!storage.listRootNames().contains(first));
    }

    /**
     * A RecyclerView creates its rows only after measure and layout, so the tests call this again
     * after every click that changes the rows.
     */
    private static View layout(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    private static String text(RecyclerView view, int row) {
        // The child index matches the row because all rows fit in the 1080x1920 area.
        return ((TextView) view.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void viewerListsTheGroupsAndOpensARecord() throws Exception {
        // The body holds a blank line like the section separators, and item 6 below shows it is
        // still read back whole.
        save("http://agent.test/user/info", "{\"name\":\"a\"}\n\nend");

        // The tree as the README builds it.
        UrlAdapter urlAdapter = new UrlAdapter(app);
        List<CaptureGroup> groups = new ArrayList<>();
        for (String name : storage.listRootNames()) {
            CaptureGroup group = new CaptureGroup();
            group.name = name;
            group.items = new ArrayList<>();
            for (String record : storage.listNames(name)) {
                group.items.add(new CaptureLeafItem.LeafData(record, name));
            }
            groups.add(group);
        }
        RecyclerView tree = new RecyclerView(app);
        tree.setLayoutManager(new LinearLayoutManager(app));
        tree.setAdapter(new CaptureNodeAdapter(groups, urlAdapter));
        layout(tree);
        assertEquals(1, tree.getChildCount());
        // Collapsed, the tree has one row: the group, showing the request URL.
        assertEquals("http://agent.test/user/info", text(tree, 0));

        tree.getChildAt(0).performClick();
        layout(tree);
        // Expanding adds one leaf row, whose text is the LeafData title.
        assertEquals(2, tree.getChildCount());
        String record = groups.get(0).items.get(0).title;
        assertEquals(record, text(tree, 1));

        tree.getChildAt(1).performClick();
        drain();
        // Running the queued store work and then the main looper lets the record's read and any
        // result posted back to the main thread finish before the items are checked.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (UrlAdapter.UrlItem item : urlAdapter.items) {
            titles.add(item.title);
        }
        // Seven items: the record title, then six sections in file order. The header sections
        // appear even though save set no headers.
        assertEquals(java.util.Arrays.asList(record, "requestUrl", "requestHeader", "requestBody",
                "responseStatus", "responseHeader", "responseBody"), titles);
        assertEquals("POST http://agent.test/user/info", urlAdapter.items.get(0).value);
        assertEquals("http://agent.test/user/info", urlAdapter.items.get(1).value);
        assertEquals("{\"name\":\"a\"}\n\nend", urlAdapter.items.get(6).value);

        // A second click on the group collapses it back to a single row.
        tree.getChildAt(0).performClick();
        assertEquals(1, tree.getAdapter().getItemCount());
    }
}
