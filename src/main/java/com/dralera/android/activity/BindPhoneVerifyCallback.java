/*
 * Handles the server's answer to a phone verification code check on the phone-binding screen. Each
 * path clears the loading indicator through the activity's handler and shows a toast. On success
 * it marks the session as authenticated, records the phone number as the bound account, starts a
 * user info sync and closes the screen with the response as its result. A rejected code logs the
 * session out instead.
 */
package com.dralera.android.activity;

import android.app.Activity;
import android.util.Log;

import com.dralera.android.cache.HashStore;
import com.dralera.android.util.ToastUtil;
import com.dralera.android.proxy.SystemProxy;
import com.dralera.android.social.SocialLogin;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONException;
import org.json.JSONObject;
import com.dralera.android.util.HandlerFactory;

/**
 * Result of verifying the phone code. Every outcome sends message 2 to loadingHandler.
 */
class BindPhoneVerifyCallback extends ApiResponseHandler {

	final BindPhoneActivity activity;
	
	BindPhoneVerifyCallback(BindPhoneActivity activity, String url) {
        super(url);
        this.activity = activity;
    }
	
	@Override
	public void onDataReceived(JSONObject jobj) throws JSONException {
		// Sent first, so the spinner is already cleared if a later step throws while handling the
		// body.
		activity.loadingHandler.sendEmptyMessage(HandlerFactory.HIDE_LOADING);
        Log.d("verify_phone", jobj.toString());
        if (jobj.optBoolean("success", false)) {
            // The added field travels back to the caller inside the "params" extra set below.
            jobj.put("social", "4");
            ToastUtil.showToast("享受美好的提分吧", R.drawable.supertoast_blue);
            activity.hideKeyboard();
            SocialLogin.trackEvent("auth-succeed", "phone");
            UserSession.setAuthenticated(true);
            HashStore.putValue("oauth_type", "4");
            SocialLogin.saveOauthField("bindPhone", "openid", activity.phoneNumber);
            SocialLogin.saveOauthField("bindPhone", "nickname", activity.phoneNumber);
            UserInfoSync.start();
            activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("params", jobj.toString()));
            activity.finish();
        } else {
            // A missing "reason" key falls back to a generic failure message.
            String reason = jobj.optString("reason", null);
            if (null == reason) {
                reason = "短信验证码验证失败";
            }
            SystemProxy.logout();
            ToastUtil.showToast(reason, R.drawable.supertoast_red);
        }
	}
	
	@Override
	public void onRequestFailed(int code) {
		super.onRequestFailed(code);
		ToastUtil.showToast("出错了,重试一下吧", R.drawable.supertoast_red);
        activity.loadingHandler.sendEmptyMessage(HandlerFactory.HIDE_LOADING);
	}
	
	@Override
	public void handleStatusError(int statusCode, JSONObject errors) throws JSONException {
		// The base handler runs first, and the toast and spinner hide follow for every status
		// code.
		super.handleStatusError(statusCode, errors);
		String reason = errors.optString("reason", null);
        if (null == reason) {
            reason = "出错了,重试一下吧";
        }
        ToastUtil.showToast(reason, R.drawable.supertoast_red);
        activity.loadingHandler.sendEmptyMessage(HandlerFactory.HIDE_LOADING);
	}
}
