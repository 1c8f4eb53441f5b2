/*
 * Handles the server reply to an OAuth report for one login type and forwards the outcome to the
 * static SocialLogin.listener. Nothing happens when that listener is null. On success it stores
 * the login data under a key that depends on the type, tracks an event, marks the session
 * authenticated and starts a user info sync, then calls onSuccess. Otherwise it calls onFailure.
 */
package com.dralera.android.social;

import android.util.Log;

import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

class OauthReportCallback extends ApiResponseHandler {
	final String tag;
	final int loginType;
	final JSONObject data;

	final SocialLogin owner;

	OauthReportCallback(SocialLogin owner, String url, int loginType, JSONObject data, String tag) {
		super(url);
		this.owner = owner;
		this.loginType = loginType;
		this.data = data;
		this.tag = tag;
	}

	@Override
	public void onDataReceived(JSONObject json) {
		Log.d("/oauth/report", json.toString());
		if (SocialLogin.listener != null) {
			boolean success = json.optBoolean("success", false);
			if (success) {
				// Only types 1, 2 and 4 store login data, as QQ, Weibo and phone bindings. Any
				// other type stores nothing but still goes through the same success steps.
				switch (loginType) {
				case 1:
					SocialLogin.saveOauthInfo("bindQQ", data);
					break;
				case 2:
					SocialLogin.saveOauthInfo("bindWeibo", data);
					break;
				case 4:
					SocialLogin.saveOauthInfo("bindPhone", data);
					break;
				default:
				}
				SocialLogin.trackEvent("auth-succeed", tag);
				UserSession.setAuthenticated(true);
				UserInfoSync.start();
				try {
					// JSONObject.put returns the same object, so the listener receives the server
					// reply with a "social" field copied from the original login data. Anything
					// the listener throws is printed and swallowed.
					SocialLogin.listener.onSuccess(json.put("social", data.optString("social")));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// An unsuccessful report uses code -200 and appends the server's "reason" text to
				// the message.
				SocialLogin.listener.onFailure(-200, "好遗憾啊,出了一点点错误:" + json.optString("reason"));
			}
		}
	}

	@Override
	public void onRequestFailed(int statusCode) {
		if (SocialLogin.listener != null) {
			// A transport failure uses code 45 and passes no message.
			SocialLogin.listener.onFailure(45, null);
		}
	}

	@Override
	public void handleStatusError(int status, JSONObject errorData) {
		if (SocialLogin.listener != null) {
			// A status error reuses code -200, like an unsuccessful report, but passes no message.
			SocialLogin.listener.onFailure(-200, null);
		}
	}
}
