/*
 * Handles the /users/status reply. A result of user or member stores the upload token and user
 * code, registers the code with analytics and push, and marks the session authenticated; any other
 * result marks it unauthenticated. Both outcomes count as success with code 200, while failures
 * pass their status to UserStatusSync.onSyncFinished, which may retry.
 */
package com.dralera.android.sync;

import com.dralera.android.log.AnalyticsTracker;
import com.dralera.android.proxy.PushProxy;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UserStatusResponseHandler extends ApiResponseHandler {
	
	final UserStatusSync owner;
	
	final Sync sync;
	
	UserStatusResponseHandler(UserStatusSync owner, String tag, Sync sync) {
		super(tag);
		this.owner = owner;
		this.sync = sync;
	}

	@Override
	public void onDataReceived(JSONObject data) throws JSONException {
		Logger2.info("finish checking auth status : " + data.toString());
		final String userStatus = data.getString("result");
		if (userStatus.equals("user") || userStatus.equals("member")) {
			UserSession.setUploadToken(data.optString("uptoken"));
			// getString throws when code is absent, so the handler stops here before setting
			// authentication or calling onSyncFinished.
			String code = data.getString("code");
			if (code != null) {
				UserSession.setUserCode(code);
				AnalyticsTracker.setUserId(code);
			}
			PushProxy.setAlias(code);
			UserSession.setAuthenticated(true);
		} else {
			UserSession.setAuthenticated(false);
		}
		
		sync.setErrorCode(200);
		owner.onSyncFinished(sync);
	}
	
	@Override
	public void onRequestFailed(int status) {
		super.onRequestFailed(status);
		sync.setErrorCode(status);
		owner.onSyncFinished(sync);
	}
	
	@Override
	public void handleStatusError(int status, JSONObject data)
			throws JSONException {
		super.handleStatusError(status, data);
		sync.setErrorCode(status);
		owner.onSyncFinished(sync);
	}
}
