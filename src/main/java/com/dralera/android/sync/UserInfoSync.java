/*
 * Runs one user-info job on the daemon queue, where deliver picks the action from the Sync's
 * method. Method 1 fetches the profile through UserInfoResponseHandler, and method 2 posts the
 * local profile and plan settings. Upload results come back through UserInfoSyncHandler to
 * onSyncFinished. That method removes the queued row on 200 and otherwise stores the Sync, so a
 * later SyncManager.syncAll can resubmit it.
 */
package com.dralera.android.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.web.ApiClient;

import org.json.JSONObject;

/**
 * Update user information on web server.
 */
public class UserInfoSync extends BaseSyncTask implements DaemonCallback {
	
	private Sync sync;
	
	public static void submit(Sync sync) {
		DaemonManager.post(new UserInfoSync(sync));
	}
	
	public static void start() {
		Sync sync = new Sync();
		sync.setMethod(1);
		sync.setLogin(1);
		DaemonManager.post(new UserInfoSync(sync));
	} 
	
	private UserInfoSync(Sync sync) {
		this.sync = sync;
	}
	
	/**
	 * The daemon's what, method and data arguments are ignored; only the method stored on the Sync
	 * chooses the action.
	 */
	@Override
	public void deliver(int what, int method, Bundle data) {
		switch (sync.getMethod()) {
		case 1:
			request(sync);
			break;
		case 2:
			uploadUserInfo(sync);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void request(Sync sync) {
		// The fetch handler never calls onSyncFinished, so a failed fetch is neither retried nor
		// written to the sync table.
		ApiClient.get("/users/info", null, new UserInfoResponseHandler(this, "[UpdateUserInfo](/users/info)"));
	}
	
	/**
	 * Upload user information to web server.
	 */
	public void uploadUserInfo(Sync sync) {
		sync.setApi("/users/info");
		sync.setTimestamp(String.valueOf(System.currentTimeMillis()));
		try {
			Context context = LibSettings.getContext();
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			String turn = preferences.getBoolean("alarm-exercise-show-flag", true) ? "on" : "off";
			JSONObject jo = new JSONObject();
			jo.put("plan_switch", turn);
			jo.put("plan_time", LibSettings.getAlarmExercise());
			jo.put("plan_count", preferences.getInt("alarm-exercise-count-tag", 10));
			jo.put("nick", UserSession.getNickname());
			jo.put("sex", UserSession.getSex());
			jo.put("school", UserSession.getSchool());
			final String headpic = UserSession.getHeadUrl();
			if (headpic != null) {
				jo.put("head", headpic);
			}
			jo.put("_method", "POST");
			// Type 1 is the type that SyncTask routes back to UserInfoSync.submit, so an upload
			// that failed and was stored gets retried here.
			sync.setType(1);
			RequestParams params = toRequestParams(jo);
			ApiClient.post(sync.getApi(),
					params, 
					new UserInfoSyncHandler(this,"[UserInfoTask]" + sync.getApi(), sync));
		} catch (Exception e) {
			// If building or sending the request fails here, no handler exists, so onSyncFinished
			// is not called and nothing is queued.
			e.printStackTrace();
		}
	}

	@Override
	public void onSyncFinished(Sync sync) {
		if (sync.getErrorCode() == 200) {
			SyncManager.getInstance().delete(sync);
		} else {
			SyncManager.getInstance().save(sync);
		}
	}

}
