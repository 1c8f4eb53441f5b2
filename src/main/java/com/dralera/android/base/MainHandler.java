/*
 * Holds a single Handler bound to the main looper, created when the class loads, so anything
 * posted through getMainHandler runs on the UI thread.
 */
package com.dralera.android.base;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    private static Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
