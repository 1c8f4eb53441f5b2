/*
 * Application start-up that stores the singleton and a LeakCanary RefWatcher for static access,
 * and enables Stetho inspection in test builds. Only when running in the app's main process does
 * it go on to set up crash reporting, library settings, the daemon, feedback push, background
 * work, user tracking, the cache and push. Other processes of the same package also create this
 * class, so the main-process check keeps those services from starting in each of them. On
 * termination the main process closes HashStore.
 */
package com.dralera.android.sys;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.RefWatcher;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.CacheManager;
import com.dralera.android.cache.HashStore;
import com.dralera.android.c.CompatUtils;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.BackgroundTaskStarter;
import com.dralera.android.proxy.CrashReporter;
import com.dralera.android.proxy.PushProxy;
import com.dralera.android.sys.catalog.BuildEnvironment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.umeng.fb.push.FeedbackPush;

import java.util.List;

public class DraleraApp extends Application {
	private static Context appContext = null;// 全局Context
	private static RefWatcher imageLoader;
	private static DraleraApp instance;

	public static DraleraApp getInstance() {
		return instance;
	}

	public static RefWatcher getImageLoader() {
		return imageLoader;
	}

	@Override
	public void onCreate() {
		// Assigned before everything else, so getInstance already returns this object to any code
		// that runs during the rest of start-up.
		instance = this;
		CompatUtils.applyLegacyStyle();

		super.onCreate();
		// LeakCanary.install returns the RefWatcher that getImageLoader hands out; this runs in
		// every process, not only the main one.
		imageLoader = com.squareup.leakcanary.LeakCanary.install(this);
		if (BuildEnvironment.isTestEnvironment()) {
			// debug inspection tooling, only in test builds
			com.facebook.stetho.Stetho.initialize(com.facebook.stetho.Stetho.newInitializerBuilder(this).enableDumpapp(com.facebook.stetho.Stetho.defaultDumperPluginsProvider(this))
					.enableWebKitInspector(com.facebook.stetho.Stetho.defaultInspectorModulesProvider(this)).build());
		}
		if (isMainProcess()) {
			Logger2.debug("init application environment");
			// Set only once; later onCreate calls keep the first application context.
			if (appContext == null) {
				appContext = this.getApplicationContext();
			}
			CrashReporter.initCrashReport(appContext,
					"YOUR_CRASH_REPORT_APP_ID");
			LibSettings.init(appContext);
			DaemonManager.startDaemon();
			FeedbackPush.getInstance(this).init(false);
			BackgroundTaskStarter.startBackgroundTask(appContext);
			// Tracking is keyed by the user code that UserSession currently holds.
			AppLogger.startTracking(UserSession.getUserCode(), false);
			CacheManager.init();
			PushProxy.init();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		if (isMainProcess()) {
			// HashStore is closed only in the main process, the same process where the start-up
			// services are initialised.
			HashStore.close();
			super.onTerminate();
		}
	}

	/**
	 * The process counts as main only if some running entry has this pid and a process name equal
	 * to the package name. For example, a process named with the package plus ":remote" matches
	 * the pid but not the name, so the result is false.
	 */
	private boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = this.getPackageName();
		int myPid = android.os.Process.myPid();
		boolean isMainProcess = false;
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				isMainProcess = true;
				break;
			}
		}
		return isMainProcess;
	}
}
