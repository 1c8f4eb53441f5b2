package com.dralera.android.daemon;

import android.os.Message;
import android.util.Log;

/**
 * Holds one process-wide daemon thread. Commands posted to it run one at a time, in order.
 */
public class DaemonManager {

    private static DaemonThread daemonThread = null;

    /**
     * Synchronized so that two callers cannot each start a thread.
     */
    public static synchronized void startDaemon() {
        if (daemonThread == null) {
            daemonThread = new DaemonThread();
            daemonThread.start();
            // Waits for run() to create the handler, so a command posted right after this runs.
            while (daemonThread.getHandler() == null) {
                Thread.yield();
            }
        }
    }

    public static void post(DaemonCallback command) {
        postDelayed(command, 0);
    }

    /**
     * @param delay 延迟时间，单位：秒
     */
    public static void postDelayed(DaemonCallback command, int delay) {
        // A command posted before startDaemon is dropped, and only a log line is written.
        if (daemonThread != null && daemonThread.getHandler() != null) {
            Message msg = Message.obtain();
            // 1 is the only code that DaemonHandler acts on.
            msg.what = 1;
            msg.obj = command;
            if (delay > 0) {
                // The delay is given in seconds. For example, 3 becomes 3000 ms, and 0 or less
                // sends the command at once.
                daemonThread.getHandler().sendMessageDelayed(msg, delay * 1000);
            } else {
                daemonThread.getHandler().sendMessage(msg);
            }
        } else
            Log.e("[DraleraDaemon]", "null handler, maybe the daemon is not initialized correctly");
    }

}
