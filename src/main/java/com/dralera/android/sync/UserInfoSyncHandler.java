/*
 * Reports the outcome of a profile upload to its UserInfoSync. A parsed response sets error code
 * 200, while a status error or a failed request records that status. Each path then calls
 * onSyncFinished, which deletes or saves the queued Sync.
 */
package com.dralera.android.sync;

import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoSyncHandler extends ApiResponseHandler {
	
	final UserInfoSync owner;
		
	final Sync sync;
	
	UserInfoSyncHandler(UserInfoSync owner, String tag, Sync sync) {
		super(tag);
		this.owner = owner;
		this.sync = sync;
	}

	@Override
	public void onDataReceived(JSONObject data) {
		Logger2.info(sync.getApi(), data.toString());
		sync.setErrorCode(200);
		owner.onSyncFinished(sync);
	}

	@Override
	public void handleStatusError(int status, JSONObject data)
			throws JSONException {
		super.handleStatusError(status, data);
		Logger2.info(sync.getApi(), data.toString());
		sync.setErrorCode(status);
		owner.onSyncFinished(sync);
	}
	
	@Override
	public void onRequestFailed(int status) {
		super.onRequestFailed(status);
		sync.setErrorCode(status);
		owner.onSyncFinished(sync);
	}
	
}
