/*
 * Handles the request that sends an SMS code. If the server accepts, it starts the activity's
 * resend countdown and tracks the event. Errors show the server's reason, or a generic retry
 * message, as a red toast.
 */
package com.dralera.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.util.ToastUtil;
import com.dralera.android.social.SocialLogin;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

class SendVerifyCodeCallback extends ApiResponseHandler {

	final BindPhoneActivity activity;
	
	SendVerifyCodeCallback(BindPhoneActivity activity, String url) {
        super(url);
        this.activity = activity;
    }
	
	@Override
	public void onDataReceived(JSONObject jobj) {
		// The countdown starts only after the server accepts, so a failed request leaves it
		// unstarted.
		activity.countDownTimer.start();
        SocialLogin.trackEvent("oauth-succeed", "phone");
	}
	
	@Override
	public void handleStatusError(int statusCode, JSONObject errors) throws JSONException {
		super.handleStatusError(statusCode, errors);
		String reason = errors.optString("reason", null);
        // A missing reason and an empty reason both fall back to the generic message.
        if (null == reason || "".equals(reason)) {
            ToastUtil.showToast("短信验证码获取失败了,重新获取一下吧~", R.drawable.supertoast_red);
        } else {
            ToastUtil.showToast(reason, R.drawable.supertoast_red);
        }
	}
	
	@Override
	public void onRequestFailed(int code) {
		super.onRequestFailed(code);
		ToastUtil.showToast("短信验证码获取失败了,重新获取一下吧~", R.drawable.supertoast_red);
	}
}
