/*
 * Looper thread for daemon work; handler is set inside run, and volatile lets startDaemon's wait
 * loop see it.
 */
package com.dralera.android.daemon;

import android.os.Handler;
import android.os.Looper;

public class DaemonThread extends Thread {

    private volatile Handler handler = null;

    @Override
    public void run() {
        Looper.prepare();
        handler = new DaemonHandler();
        Looper.loop();
    }

    public Handler getHandler() {
        return handler;
    }
}
