package com.dralera.android.sync;

import android.os.AsyncTask;

import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;

class SyncTask extends AsyncTask<Sync, Integer, Sync> {
	
	final SyncManager manager;
	
	SyncTask(SyncManager manager) {
		this.manager = manager;
	}
	
	@Override
	protected Sync doInBackground(Sync... params) {
		return processSyncs(params);
	}
	
	/**
	 * Runs on the background thread. Syncs that need login are skipped while the user is not
	 * authenticated. Only type 1 is handled, and it goes to UserInfoSync. Always returns null.
	 */
	protected Sync processSyncs(Sync... params) {
		boolean auth = UserSession.isAuthenticated();
		for (Sync sync : params) {
			if (sync.isLogin() && !auth) {
				// need auth method ,but the user is not auth
				// if this user is auth but the token is expires , the sync task will be submitted.
				Logger2.warn("The API must be a auth user");
				continue;
			}
			switch (sync.getType()) {
			case 1:
				Logger2.info("Now start user info API...");
				UserInfoSync.submit(sync);
				break;
			default:
				break;
			}
		}
		return null;
	}
}
