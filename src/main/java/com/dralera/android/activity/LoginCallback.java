/*
 * Auth callback for the login activity: onStart shows loading and both outcomes hide it. Success
 * stores the oauth type, refreshes system state, starts location reporting and routes to
 * goToPersonInfo or goToMain by the created flag. Failure logs out and shows a red toast.
 */
package com.dralera.android.activity;

import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.cache.ReportConfig;
import com.dralera.android.data.UserDataCleaner;
import com.dralera.android.location.LbsReporter;
import com.dralera.android.proxy.SystemProxy;
import com.dralera.android.proxy.UserTargetProxy;
import com.dralera.android.social.AuthListener;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.ToastUtil;
import com.telvivia.tifenapp.R;

import org.json.JSONException;
import org.json.JSONObject;
import com.dralera.android.util.HandlerFactory;

class LoginCallback implements AuthListener {
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject objectData) throws JSONException {
		this.activity.loadingHandler.sendEmptyMessage(HandlerFactory.HIDE_LOADING);
		HashStore.putValue("oauth_type",
				objectData.optString("social", null));
		SystemProxy.refresh();
		LbsReporter.startLocating();
		LbsReporter.scheduleReport(5);

		Logger2.info("succeed : " + objectData.toString());
		// User data is cleaned unless the stored reportDeviceKey value is exactly 1.
		if (HashStore.getIntValue(ReportConfig.reportDeviceKey) != 1) {
			UserDataCleaner.clean();
		}
		// getBoolean throws JSONException when created is missing or not a boolean, leaving
		// onSuccess after the earlier steps have already run.
		boolean hasInfo = objectData.getBoolean("created");
		LibSettings.setCreated(hasInfo);
		if (hasInfo) {
			this.activity.goToPersonInfo();
		} else {
			// Stage falls back to gaozhong when absent or when it comes back as the text null,
			// which is how optString renders a JSON null.
			String stage = objectData.optString(
					"last_stage", "gaozhong");
			if ("null".equalsIgnoreCase(stage) || (stage == null)) {
				stage = "gaozhong";
			}
			Logger2.debug(stage);
			LibSettings.saveStage(stage);
			UserTargetProxy.applyState(objectData.optJSONObject("target"));
			this.activity.goToMain();
		}
	}

	@Override
	public void onStart() {
		this.activity.loadingHandler.sendEmptyMessage(HandlerFactory.SHOW_LOADING);
	}

	@Override
	public void onFailure(int errorCode, String errorDesc) {
		this.activity.loadingHandler.sendEmptyMessage(HandlerFactory.HIDE_LOADING);
		// Only a missing description gets a default: -200 and 45 map to messages, and any other
		// code leaves errorDesc null for the toast.
		if (errorDesc == null) {
			if (errorCode == -200) {
				errorDesc = "授权失败,重试一下呗~";
			} else if (errorCode == 45) {
				errorDesc = "请检查一下网络吧";
			}
		}
		SystemProxy.logout();
		ToastUtil.show(errorDesc, R.drawable.supertoast_red);
	}
}
