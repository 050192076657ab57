package com.ding.ltk.internal.utils;

import android.content.Context;

/**
 * The context the capture store works in. It must be set, at the app's start, before
 * debug.capture.storage.CaptureStorage is first touched.
 */
public final class CaptureContext {
    public static Context context;
}
