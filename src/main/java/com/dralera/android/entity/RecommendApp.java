/*
 * An AppEntity with icon, description and download URL from the JSON keys shown. isInstalled asks
 * the PackageManager of LibSettings' context whether the package exists.
 */
package com.dralera.android.entity;

import android.content.pm.PackageManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dralera.android.LibSettings;

/**
 * An app recommended by /message/apps: icon URL, description and APK download URL.
 */
public class RecommendApp extends AppEntity {
	/**
	 * icon and url are package-private so that APP can fill them from a parcel or from loadTopApp.
	 */
	@Expose
	@SerializedName("icon")
	String icon;
	@Expose
	@SerializedName("description")
	private String description;
	@Expose
	@SerializedName("url")
	String url;

	public String getIcon() {
		return icon;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	/** Whether the app's package is installed on this device. */
	public boolean isInstalled() {
		// A missing package name counts as not installed, without asking the PackageManager.
		if (getPackageName() == null) {
			return false;
		}
		try {
			// Flags 0 only tests that the package exists. NameNotFoundException means it is
			// absent.
			LibSettings.getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
