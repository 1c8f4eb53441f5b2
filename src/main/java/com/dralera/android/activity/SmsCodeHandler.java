package com.dralera.android.activity;

import com.dralera.android.util.ToastUtil;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a request for a phone code by SMS (/users/sms) or voice call (/users/call). The code
 * itself arrives by phone; only a refusal (with the server's reason) or a failure is shown.
 */
public class SmsCodeHandler extends ApiResponseHandler {

	public SmsCodeHandler(String name) {
		super(name);
	}

	@Override
	public void onDataReceived(JSONObject json) {
	}

	@Override
	public void handleStatusError(int status, JSONObject json) throws JSONException {
		super.handleStatusError(status, json);
		ToastUtil.show(json.optString("reason", "动态码获取失败了,重新获取一下吧~"), R.drawable.supertoast_red);
	}

	@Override
	public void onRequestFailed(int status) {
		ToastUtil.show("动态码获取失败了,重新获取一下吧~", R.drawable.supertoast_red);
	}
}
