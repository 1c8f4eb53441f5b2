/*
 * Receives the QQ profile request result. It adds the original login response under "login" and
 * passes the combined JSON to QqShareManager.listener; an error, a cancel or a failure to add the
 * field all report onError.
 */
package com.dralera.android.social;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqUserInfoListener implements IUiListener {

	final QqLoginListener owner;
	final Object loginData;

	QqUserInfoListener(QqLoginListener owner, Object loginData) {
		this.owner = owner;
		this.loginData = loginData;
	}

	@Override
	public void onError(UiError arg0) {
		QqShareManager.listener.onError();

	}

	@Override
	public void onComplete(Object v) {
		// The cast assumes the SDK delivers the profile as a JSONObject.
		JSONObject ret = (JSONObject) v;
		try {
			ret.put("login", loginData);
			QqShareManager.listener.onComplete(ret);
		} catch (JSONException e) {
			e.printStackTrace();
			QqShareManager.listener.onError();
		}
	}

	@Override
	public void onCancel() {
		QqShareManager.listener.onError();

	}
}
