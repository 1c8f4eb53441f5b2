/*
 * Reports the class name of the activity at the top of the most recent task, asking
 * ActivityManager through LibSettings' context; getLeaveInfo is the same call.
 */
package com.dralera.android.util;

import android.app.ActivityManager;
import android.content.Context;

import com.dralera.android.LibSettings;

import java.util.List;

/**
 * The page the user was on when leaving the app.
 */
public class AppSession {

	/** Class name of the activity on top of the app's task, or null. */
	@SuppressWarnings("deprecation")
	public static String getLastPage() {
		ActivityManager am = (ActivityManager) LibSettings.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for one task only; on newer Android versions this deprecated call sees only the
		// caller's own tasks.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		// Null covers both an empty task list and a task that has no top activity.
		return tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null ? null
				: tasks.get(0).topActivity.getClassName();
	}

	public static String getLeaveInfo() {
		return getLastPage();
	}
}
