// Stand-in for the QQ SDK's entry (not served by Maven Central): QQ is not available here, so a
// sign-in answers "cancelled" and no session is ever valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class Tencent {
	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSessionValid() {
		return false;
	}

	/**
	 * Clears nothing here; the real SDK drops the stored session.
	 */
	public void logout(Context context) {
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		listener.onCancel();
	}

	public QQToken getQQToken() {
		return token;
	}
}
