package com.dralera.android.activity;

import android.app.Activity;
import android.content.Intent;

import com.dralera.android.util.ToastUtil;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to POST /users/bind/phone (register, or set a new password): the phone and password go
 * back to the login screen, which signs in with them; a refusal shows the server's reason.
 */
class BindPhoneHandler extends ApiResponseHandler {
	final RegisterActivity activity;
	final String pwd;

	BindPhoneHandler(RegisterActivity activity, String name, String pwd) {
		super(name);
		this.activity = activity;
		this.pwd = pwd;
	}

	@Override
	public void onDataReceived(JSONObject json) {
		Intent data = new Intent().putExtra("phone", RegisterActivity.getPhone(activity)).putExtra("pwd", pwd);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	@Override
	public void handleStatusError(int status, JSONObject json) throws JSONException {
		super.handleStatusError(status, json);
		ToastUtil.show(json.optString("reason", RegisterActivity.isFindPassword(activity) ? "密码找回失败了,重试一下吧" : "注册失败了,重试一下吧"),
				R.drawable.supertoast_red);
	}

	@Override
	public void onRequestFailed(int status) {
		ToastUtil.show("网络出了一点点错误,重试一下吧", R.drawable.supertoast_red);
	}
}
