/*
 * Every query goes through activeInfo, which returns null when the service or the active network
 * is missing, and the checks treat null as offline. The forms without a Context take it from
 * LibSettings.getContext(). Several methods are alternative names for isNetworkAvailable or
 * isWifiConnected.
 */
package com.dralera.android.web;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dralera.android.LibSettings;

/**
 * Network state from the ConnectivityManager; the forms without a Context use the app context.
 */
public class NetworkUtil {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_MOBILE = 2;

	private static NetworkInfo activeInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeInfo(context);
		// An active network that is still connecting counts as unavailable.
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable() {
		return isNetworkAvailable(LibSettings.getContext());
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/** TYPE_NONE when offline, TYPE_WIFI on wifi, TYPE_MOBILE on any other connection. */
	public static int getNetworkType(Context context) {
		NetworkInfo info = activeInfo(context);
		if (info == null || !info.isConnected()) {
			return TYPE_NONE;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
	}

	public static boolean isWifiConnected() {
		return getNetworkType(LibSettings.getContext()) == TYPE_WIFI;
	}

	public static boolean isWifi() {
		return isWifiConnected();
	}

	/** The connection's type and state, e.g. "WIFI CONNECTED", or "NONE". */
	public static String getNetworkState(Context context) {
		NetworkInfo info = activeInfo(context);
		// Unlike getNetworkType, this reports an active network even when it is not connected,
		// e.g. "MOBILE CONNECTING".
		return info == null ? "NONE" : info.getTypeName() + " " + info.getState();
	}
}
