// Stands in for Umeng push's PushAgent (com.umeng.umsdk is served by no registry). There is no push
// server here: aliases and tags are kept in memory and every call is answered at once.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class PushAgent {

    private static PushAgent instance;

    private final Map<String, String> aliases = new HashMap<>();
    private final TagManager tagManager = new TagManager();
    private String deviceToken;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Registers this device for push messages; with no push server here, the device token is made
     * once and the registration succeeds at once.
     */
    public void register(IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString();
        }
        if (callback != null) {
            callback.onSuccess(deviceToken);
        }
    }

    /** Counts an app start; the stand-in has no statistics to send. */
    public void onAppStart() {
    }

    /** Binds alias to this device under aliasType, replacing any earlier alias of that type. */
    public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        aliases.put(aliasType, alias);
        if (callback != null) {
            callback.onMessage(true, "alias " + aliasType + "=" + alias + " added");
        }
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        boolean bound = alias != null && alias.equals(aliases.get(aliasType));
        if (bound) {
            aliases.remove(aliasType);
        }
        if (callback != null) {
            callback.onMessage(bound, bound ? "alias " + aliasType + "=" + alias + " deleted" : "alias not bound");
        }
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
