/*
 * On grant, starts SingleAppService with the app as its "app" extra.
 */
package com.dralera.android.fragment;

import android.content.Intent;

import com.dralera.android.downloader.services.SingleAppService;
import com.dralera.android.entity.APP;
import com.dralera.permission.PermissionCallback;

/**
 * Once writing to storage is granted, SingleAppService downloads DiscoverFragment's featured app.
 */
class DownloadPermissionListener implements PermissionCallback.Listener {
	final DiscoverFragment fragment;
	final APP app;

	DownloadPermissionListener(DiscoverFragment fragment, APP app) {
		this.fragment = fragment;
		this.app = app;
	}

	@Override
	public void onGranted() {
		// The APP goes into the Intent as a Parcelable. Nothing here runs when permission is
		// refused.
		fragment.getActivity().startService(
				new Intent(fragment.getActivity(), SingleAppService.class).putExtra("app", app));
	}
}
