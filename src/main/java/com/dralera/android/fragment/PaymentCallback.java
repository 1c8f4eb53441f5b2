/*
 * Handles the server reply to a payment request made from the class web page. A reply with
 * finished set to true shows a blue success toast and moves the fragment's web view on. Every
 * other outcome shows the same red failure toast: finished being false, bad data, an error status
 * or a failed request. Status 500 and 400 replies are also passed to the base handler's
 * server-error and error-code handling.
 */
package com.dralera.android.fragment;

import com.telvivia.tifenapp.R;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.util.Logger2;
import com.dralera.android.util.ToastUtil;
import com.dralera.android.web.ApiResponseHandler;

class PaymentCallback extends
		ApiResponseHandler {
	final DraleraClassFragment fragment;

	PaymentCallback(
			DraleraClassFragment draleraClassFragment,
			String paySuccess) {
		super(paySuccess);
		fragment = draleraClassFragment;
	}

	@Override
	public void onDataReceived(JSONObject response) throws JSONException {
		Logger2.debug("response:" + response.toString());
		// getBoolean throws JSONException when finished is missing or not a boolean, which leaves
		// this method before any toast is shown.
		boolean finished = response.getBoolean("finished");
		if (finished) {
			ToastUtil.show("付款成功",
					R.drawable.supertoast_blue);
			// After a successful payment the web view loads mOrderId as its next URL.
			fragment.mWebView.loadUrl(fragment.mOrderId);
		} else {
			ToastUtil.show("支付失败",
					R.drawable.supertoast_red);
		}
	}

	@Override
	public void onDataError(JSONObject response, Exception e) {
		Logger2.error("response:" + response.toString(),
				e.getMessage());
		ToastUtil.show("支付失败",
				R.drawable.supertoast_red);
	}

	@Override
	public void handleStatusError(int restStatus,
			JSONObject response) throws JSONException {
		Logger2.debug("restStatus:" + restStatus,
				"response:" + response.toString());
		ToastUtil.show("支付失败",
				R.drawable.supertoast_red);

		// Other status codes get only the toast.
		switch (restStatus) {
		case HttpStatus.SC_INTERNAL_SERVER_ERROR:
			handleServerError(response);
			break;

		case HttpStatus.SC_BAD_REQUEST:
			handleErrorCode(response);
			break;
		}
	}

	@Override
	public void onRequestFailed(int failure) {
		Logger2.debug("failure:" + failure);
		ToastUtil.show("支付失败",
				R.drawable.supertoast_red);
	}
}
