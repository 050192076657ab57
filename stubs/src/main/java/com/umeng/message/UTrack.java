// Stands in for Umeng push's UTrack callback holder (com.umeng.umsdk is served by no registry).
package com.umeng.message;

public final class UTrack {

    private UTrack() {
    }

    /** Answer to an alias change: whether it succeeded, and a message. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
