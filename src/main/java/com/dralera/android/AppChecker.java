package com.dralera.android;

import android.os.Bundle;
import android.util.Log;

import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.entity.AppEntity;
import com.dralera.android.log.AppLogger;

import java.util.ArrayList;

/**
 * Registers a new instance with DaemonManager; each delivery then reports installed apps.
 */
public class AppChecker implements DaemonCallback {
	public static final void register(){
		DaemonManager.post(new AppChecker());
	}

	public static void reportInstalledApps() {
		ArrayList<AppEntity> apps = AppInfo.getInstalledApps(LibSettings.getContext());
		reportApps(apps);
	}

	public static void reportApps(ArrayList<AppEntity> appEntities) {
		Log.i("[AppChecker]", "start reporting app data");
		// Logs one event per app, each with value 2. An empty list logs only the start and finish
		// lines.
		for (AppEntity appEntitie : appEntities) {
			AppLogger.logActionEvent("device", "app-installed",appEntitie.getName(), 2);
		}
		Log.i("[AppChecker]", "finish reporting app data");
	}

	@Override
	public void deliver(int stage, int what, Bundle param) {
		reportInstalledApps();
	}
}
