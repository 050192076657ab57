// Stands in for Umeng push's TagManager (com.umeng.umsdk is served by no registry). Keeps this
// device's tags in memory and answers each change at once.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager implements ITagManager {

    /** The push service's limit on tags per device. */
    private static final int MAX_TAGS = 1024;

    private final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callback, String... newTags) {
        Set<String> after = new LinkedHashSet<>(tags);
        after.addAll(Arrays.asList(newTags));
        boolean ok = after.size() <= MAX_TAGS;
        if (ok) {
            tags.addAll(after);
        }
        answer(callback, ok);
    }

    public void deleteTags(TCallBack callback, String... oldTags) {
        tags.removeAll(Arrays.asList(oldTags));
        answer(callback, true);
    }

    private void answer(TCallBack callback, boolean ok) {
        if (callback != null) {
            callback.onMessage(ok, new ITagManager.Result(ok ? "ok" : "fail", MAX_TAGS - tags.size()));
        }
    }
}
