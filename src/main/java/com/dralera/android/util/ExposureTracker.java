/*
 * One shared instance logs an exposure action through AppLogger for a view that is currently
 * shown, labelled with the view's resource entry name.
 */
package com.dralera.android.util;

import android.view.View;

import com.dralera.android.log.AppLogger;

/**
 * Counts how often a view (a banner) is seen: one "exposure" event per call while it is shown,
 * labelled with the view's id name.
 */
public class ExposureTracker {
	private static final ExposureTracker instance = new ExposureTracker();

	public static ExposureTracker getInstance() {
		return instance;
	}

	public void track(View view) {
		if (view.isShown()) {
			// The view needs a resource id, because getResourceEntryName throws
			// Resources.NotFoundException for a view without one.
			AppLogger.logAction("exposure", "show", view.getResources().getResourceEntryName(view.getId()));
		}
	}
}
