package com.dralera.android.activity;

import com.dralera.android.util.ToastUtil;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;

/**
 * Registration first asks GET /auth whether the phone is "registered": a known phone gets the
 * dialog pointing to login, a new one is registered with the code and password.
 */
class AuthCheckHandler extends ApiResponseHandler {
	final RegisterActivity activity;
	final String code;
	final String pwd;

	AuthCheckHandler(RegisterActivity activity, String name, String code, String pwd) {
		super(name);
		this.activity = activity;
		this.code = code;
		this.pwd = pwd;
	}

	@Override
	public void onDataReceived(JSONObject json) {
		if (json.optBoolean("registered", false)) {
			RegisterActivity.showRegisteredDialog(activity);
		} else {
			RegisterActivity.requestBindPhone(activity, code, pwd);
		}
	}

	@Override
	public void onRequestFailed(int status) {
		ToastUtil.show("网络出了一点点错误,重试一下吧", R.drawable.supertoast_red);
	}
}
