/*
 * Work run on the daemon thread; DaemonHandler passes the message's two ints and bundle.
 */
package com.dralera.android.daemon;

import android.os.Bundle;

public interface DaemonCallback {
    void deliver(int arg1, int arg2, Bundle data);
}
