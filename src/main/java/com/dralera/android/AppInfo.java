package com.dralera.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.dralera.android.entity.AppEntity;
import com.dralera.android.sys.DraleraApp;
import com.dralera.android.util.RegionData;

import java.util.ArrayList;

/**
 * Package, version and channel of the running app, read from the PackageManager and the manifest
 * meta-data. BuildEnvironment asks for the channel before LibSettings.init, so the context falls
 * back to the Application itself.
 */
public class AppInfo {
	private static String channel;
	private static PackageInfo packageInfo;

	private static Context context() {
		Context context = LibSettings.getContext();
		return context != null ? context : DraleraApp.getInstance();
	}

	private static PackageInfo packageInfo() {
		if (packageInfo == null) {
			try {
				Context context = context();
				packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return packageInfo;
	}

	/** The UMENG_CHANNEL meta-data of the manifest, or null if it has none. */
	public static String getChannel() {
		if (channel == null) {
			try {
				Context context = context();
				Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA).metaData;
				channel = meta == null ? null : meta.getString("UMENG_CHANNEL");
			} catch (PackageManager.NameNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return channel;
	}

	public static String getChannelId() {
		return getChannel();
	}

	public static String getPackageName() {
		return context().getPackageName();
	}

	/** The application id the app is published under: its package name. */
	public static String getAppId() {
		return getPackageName();
	}

	/** The intent action that starts the app anew: the package name. */
	public static String getLaunchAction() {
		return getPackageName();
	}

	public static int getVersionCode() {
		return packageInfo().versionCode;
	}

	public static String getVersionName() {
		return packageInfo().versionName;
	}

	public static String getVersion() {
		return getVersionName();
	}

	public static String getAppName() {
		Context context = context();
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/** This device's Android id. */
	public static String getClientId() {
		return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The city the user chose, or null. */
	public static String getCity() {
		return RegionData.getCityName();
	}

	/** The apps the user installed (system apps left out). */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static ArrayList getInstalledApps(Context context) {
		PackageManager pm = context.getPackageManager();
		ArrayList apps = new ArrayList();
		for (PackageInfo info : pm.getInstalledPackages(0)) {
			if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				apps.add(new AppEntity(info.applicationInfo.loadLabel(pm).toString(), info.packageName));
			}
		}
		return apps;
	}
}
