package debug.capture.storage;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import debug.capture.ui.UrlAdapter;

/** 在存储线程读取一条抓包记录，拆成各段后交给主线程。 */
public final class CaptureLoader {

    /** The "----requestUrl----" style headings that CaptureRecord.toString puts before each field. */
    public static final Pattern HEADING = Pattern.compile("\n\n-+(\\w+)-+\n\n");

    public interface Callback {
        void onLoaded(List<UrlAdapter.UrlItem> items);
    }

    /**
     * Reads record name of group on the store's thread, so it sees every write queued before it.
     * The callback gets, on the main thread, the record's title under name and then one item per
     * field.
     */
    public static void load(Context context, final String group, final String name, final Callback callback) {
        final Handler handler = new Handler(context.getMainLooper());
        final CaptureStorage storage = CaptureStorage.getInstance();
        storage.executor.execute(new Runnable() {
            @Override
            public void run() {
                String text = storage.readFile(group, name);
                final List<UrlAdapter.UrlItem> items = new ArrayList<>();
                String title = name;
                int from = 0;
                Matcher matcher = HEADING.matcher(text);
                while (matcher.find()) {
                    items.add(new UrlAdapter.UrlItem(title, text.substring(from, matcher.start())));
                    title = matcher.group(1);
                    from = matcher.end();
                }
                items.add(new UrlAdapter.UrlItem(title, text.substring(from).trim()));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(items);
                    }
                });
            }
        });
    }
}
