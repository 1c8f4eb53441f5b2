/*
 * Relays the outcome of a social-account auth flow to ZhangHaoBindActivity. It drives the loading
 * indicator through the activity's handler, refreshes the bind status on success and shows an
 * error toast on failure.
 */
package com.dralera.android.activity;

import com.dralera.android.social.AuthListener;

import org.json.JSONObject;
import com.dralera.android.util.HandlerFactory;

/**
 * Auth callback for binding. loadingHandler gets message 1 on start, and message 2 on both success and
 * failure.
 */
class BindShareListener implements AuthListener {
	final ZhangHaoBindActivity activity;

	BindShareListener(ZhangHaoBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		this.activity.loadingHandler.sendEmptyMessage(HandlerFactory.SHOW_LOADING);
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		this.activity.loadingHandler.sendEmptyMessage(HandlerFactory.HIDE_LOADING);
		// Only success refreshes the bind status, so a failure leaves the shown status unchanged.
		this.activity.refreshBindStatus();
	}

	@Override
	public void onFailure(int errCode, String msg) {
		// A non-null msg is shown as is; with a null msg only codes -200 and 45 get a toast, and
		// any other code shows nothing.
		if (msg == null) {
			if (errCode == -200)
				this.activity.showErrorToast("授权失败了,愧对小主,重试一下呗~");
			else if (errCode == 45)
				this.activity.showErrorToast("网络不够通畅，检查一下吧~");
		} else {
			this.activity.showErrorToast(msg);
		}
		// Loading is hidden last on every failure path, after any toast.
		this.activity.loadingHandler.sendEmptyMessage(HandlerFactory.HIDE_LOADING);
	}
}
