/*
 * Adds a home-screen shortcut by broadcasting the launcher's install-shortcut intent with the
 * app's label, launch intent and icon. It checks for an existing shortcut by querying the
 * favorites table of several launcher content providers for a row titled with the app's label.
 */
package com.dralera.android.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * The app's shortcut on the home screen, through the launcher's install broadcast and its
 * favorites table.
 */
public class ShortcutHelper {
	/**
	 * Tried in order; the first provider that returns a matching row ends the search.
	 */
	private static final String[] LAUNCHERS = { "com.android.launcher.settings",
			"com.android.launcher2.settings", "com.android.launcher3.settings" };

	private static String appName(Activity activity) {
		// The label the user sees, which is also the title hasShortcut looks for.
		return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
	}

	public static void createShortcut(Activity activity) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName(activity));
		// Asks the launcher not to add a second shortcut with the same name.
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
				activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, activity.getApplicationInfo().icon));
		activity.sendBroadcast(shortcut);
	}

	/** Whether a launcher lists a shortcut with the app's name. */
	public static boolean hasShortcut(Activity activity) {
		for (String authority : LAUNCHERS) {
			Uri uri = Uri.parse("content://" + authority + "/favorites?notify=true");
			// Matches on the title alone. query returns null when no provider has this authority,
			// and such launchers are skipped.
			Cursor cursor = activity.getContentResolver().query(uri, new String[] { "title" }, "title=?",
					new String[] { appName(activity) }, null);
			if (cursor != null) {
				boolean found = cursor.getCount() > 0;
				// Closed before the result is checked, so every cursor opened is released.
				cursor.close();
				if (found) {
					return true;
				}
			}
		}
		return false;
	}
}
