/*
 * Sends one PUT, carried as a POST with _method, of the year, province and subject track. The
 * reply is only written to the debug log.
 */
package com.dralera.android.api;

import com.dralera.android.LibSettings;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ApiResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Reports the user's study target (year, province and subject track) to /users/math/target, the
 * endpoint the profile screens save the same fields to.
 */
public class ReportClient {

	public static void reportUserInfo(String year, String province, String subject) {
		RequestParams params = new RequestParams();
		// The year goes under target_year when the stage reports high school, else under
		// chuzhong_year.
		params.put(LibSettings.stageHandler.isHighSchool() ? "target_year" : "chuzhong_year", year);
		params.put("province", province);
		// Track mapping: 文科 gives "0", 理科 gives "1", and any other value, null included, gives
		// "2".
		params.put("target_subject", "文科".equals(subject) ? "0" : "理科".equals(subject) ? "1" : "2");
		params.put("_method", "PUT");
		ApiClient.post("/users/math/target", params, new ApiResponseHandler("[reportUserInfo](/users/math/target)") {
			@Override
			public void onDataReceived(JSONObject json) {
				Logger2.debug("reported: " + json);
			}
		});
	}
}
