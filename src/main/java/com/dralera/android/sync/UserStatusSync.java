/*
 * Checks the user's login status on the server by posting a job to DaemonManager that sends a GET
 * to /users/status with the current stage. On a non-200 result, the Sync's retry count is used up
 * one request at a time before the Sync is saved to the sync table.
 */
package com.dralera.android.sync;

import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.web.ApiClient;

public class UserStatusSync extends BaseSyncTask implements DaemonCallback {
	
	private Sync sync;
	
	private UserStatusSync(Sync sync) {
		this.sync = sync;
	}
	
	public static void startAuthCheck() {
		Sync sync = new Sync();
		sync.setMethod(1);
		sync.setLogin(3);
		DaemonManager.post(new UserStatusSync(sync));
	}
	
	@Override
	public void deliver(int what, int method, Bundle data) {
		switch (sync.getMethod()) {
		case 1:
			request(sync);
			break;
		default:
			break;
		}
	}
	
	@Override
	void request(Sync sync) {
		RequestParams params = new RequestParams();
		params.put("stage", LibSettings.getStage());
		ApiClient.get("/users/status", params, new UserStatusResponseHandler(this, "UserStatusTask(/users/status)", sync));
	}
	
	@Override
	void onSyncFinished(Sync sync) {
		if (sync.getErrorCode() == 200) {
			SyncManager.getInstance().delete(sync);
		} else if (sync.getRetry() > 1) {
			sync.setRetry(sync.getRetry() - 1);
			request(sync);
		} else {
			SyncManager.getInstance().save(sync);					
		}
	}
}
