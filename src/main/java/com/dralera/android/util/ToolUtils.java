/*
 * Reads three device identifiers from Android system services: the Wi-Fi MAC address, the secure
 * Android ID and the IMEI.
 */
package com.dralera.android.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identifiers sent with a sign-in.
 */
public class ToolUtils {

	public static String getWifiMac(Context context) {
		// The Wi-Fi service is taken from the application context, so the manager never keeps the
		// caller's activity alive.
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** The IMEI, or null when the system does not give it to this app. */
	@SuppressWarnings("deprecation")
	public static String getImei(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}
}
