/*
 * Turns a sign-in reply into a call on the login screen's AuthListener. On success it first
 * records a phone login in the user session and the social store. Both fragments feed the same
 * private constructor. That constructor captures the activity, the fragment's handler and the
 * typed phone when the handler is built, not when the reply arrives.
 */
package com.dralera.android.fragment;

import android.app.Activity;
import android.os.Handler;

import com.dralera.android.activity.LoginActivity;
import com.dralera.android.social.AuthListener;
import com.dralera.android.social.SocialLogin;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a phone sign-in: the password login (PUT /auth) or the code check
 * (/users/verify_phone, whose reply also carries "success"). The fragment's loading dialog closes
 * first; an accepted phone is stored as the signed-in phone account (social 4) and the reply goes
 * on to the login screen's listener, which also reports every failure.
 */
class LoginHandler extends ApiResponseHandler {
	final Activity activity;
	final Handler loading;
	final String phone;

	LoginHandler(AccountLoginFragment fragment, String name) {
		this(fragment.getActivity(), AccountLoginFragment.getHandler(fragment), fragment.et_phone.getText().toString(), name);
	}

	LoginHandler(OtherLoginFragment fragment, String name) {
		this(OtherLoginFragment.getActivity(fragment), OtherLoginFragment.getHandler(fragment), OtherLoginFragment.getPhoneNumber(fragment), name);
	}

	private LoginHandler(Activity activity, Handler loading, String phone, String name) {
		super(name);
		this.activity = activity;
		this.loading = loading;
		this.phone = phone;
	}

	/**
	 * Every outcome in this class goes through here, so message 2 always reaches the handler
	 * before the listener is told. The cast assumes the activity is a LoginActivity.
	 */
	private AuthListener listener() {
		loading.sendEmptyMessage(2);
		return ((LoginActivity) activity).getLoginListener();
	}

	@Override
	public void onDataReceived(JSONObject data) throws JSONException {
		// A reply with no "success" field counts as accepted. Only an explicit false fails, with
		// the server's reason or a fixed message.
		if (!data.optBoolean("success", true)) {
			listener().onFailure(-200, data.optString("reason", "动态码验证失败了,重试一下吧"));
			return;
		}
		data.put("social", "4");
		UserSession.setAuthenticated(true);
		SocialLogin.saveOauthField("bindPhone", "openid", phone);
		SocialLogin.saveOauthField("bindPhone", "nickname", phone);
		SocialLogin.trackEvent("auth-succeed", "phone");
		UserInfoSync.start();
		listener().onSuccess(data);
	}

	@Override
	public void handleStatusError(int status, JSONObject json) throws JSONException {
		super.handleStatusError(status, json);
		// Error code 1003 picks a fixed password message; otherwise the reply's reason is used, or
		// null when it has none.
		listener().onFailure(-200, json.optInt("error_code") == 1003 ? "密码错误,请重新输入" : json.optString("reason", null));
	}

	@Override
	public void onRequestFailed(int status) {
		listener().onFailure(45, null);
	}
}
