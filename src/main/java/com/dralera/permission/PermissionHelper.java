/*
 * Answers every request at once by granting it to the given callback, so the waiting job runs
 * before request returns.
 */
package com.dralera.permission;

/**
 * Asks for a permission before a job that needs it. The app targets an API level (22) where the
 * manifest's permissions are granted at install, so the request is granted at once.
 */
public class PermissionHelper {

	public static void request(String permission, PermissionCallback callback) {
		callback.granted();
	}
}
