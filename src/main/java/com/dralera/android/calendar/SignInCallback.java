/*
 * Handles the server's reply to a sign-in request made from CalendarActivity. When the results
 * object is non-empty and SignInDao stores it, the sign-in control is disabled, the button and the
 * calendar cells are refreshed, and the action is logged. Any other outcome becomes an error
 * routed through handleServerError, which shows a red toast. Every path calls
 * switchContentView(false) on the activity.
 */
package com.dralera.android.calendar;

import com.dralera.android.log.AppLogger;
import com.dralera.android.util.ToastUtil;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONException;
import org.json.JSONObject;

class SignInCallback extends ApiResponseHandler {

	final CalendarActivity activity;

	SignInCallback(CalendarActivity activity, String requestName) {
		super(requestName);
		this.activity = activity;
	}

	@Override
	public void onDataReceived(JSONObject data) throws JSONException {
		activity.switchContentView(false);
		// getJSONObject throws JSONException when results is absent, so that case leaves this
		// method through the exception and shows no toast here.
		final JSONObject results = data.getJSONObject("results");
		if (results.length() > 0 && SignInDao.saveSignInDates(results)) {
			activity.signIn.setClickable(false);
			activity.updateSignInButton();
			activity.calendarAdapter.notifyDataSetChanged();
			AppLogger.logAction("personcentre", "启动", "签到享特权-成功");
		} else {
			JSONObject error = new JSONObject();
			error.put("error", "数据错误,请重新签到");
			handleServerError(error);
		}
	}

	@Override
	public void handleErrorCode(JSONObject error) throws JSONException {
		super.handleErrorCode(error);
		activity.switchContentView(false);
		// handleServerError sets its own error text before the toast, so the data-error message is
		// the one shown on this path too.
		error.put("error", "网络错误,稍后重试");
		handleServerError(error);
	}

	@Override
	public void handleServerError(JSONObject error) throws JSONException {
		super.handleServerError(error);
		activity.switchContentView(false);
		error.put("error", "数据错误,请重新签到");
		ToastUtil.show(error.optString("error"), R.drawable.supertoast_red);
	}

}
