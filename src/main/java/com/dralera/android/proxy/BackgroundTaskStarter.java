/*
 * Starts a SettingsMigrationTask on a newly created thread, so the caller returns at once.
 */
package com.dralera.android.proxy;

import android.content.Context;

public class BackgroundTaskStarter {
    public static void startBackgroundTask(Context context) {
        new Thread(new SettingsMigrationTask(context)).start();
    }
}
