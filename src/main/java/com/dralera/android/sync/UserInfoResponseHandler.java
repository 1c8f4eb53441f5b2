/*
 * Applies a /users/info response to local state. Profile fields go into UserSession, exercise-plan
 * settings go into the default SharedPreferences and LibSettings, and each linked account's id is
 * saved through SocialLogin. Plan fields that the server omits keep their current local values.
 */
package com.dralera.android.sync;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dralera.android.LibSettings;
import com.dralera.android.social.SocialLogin;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoResponseHandler extends ApiResponseHandler {
	
	final UserInfoSync outer;
	
	UserInfoResponseHandler(UserInfoSync outer, String requestName) {
		super(requestName);
		this.outer = outer;
	}

	@Override
	public void onDataReceived(JSONObject data) throws JSONException {
		// head, nick and sex are read before anything is stored, so a response missing any of them
		// throws JSONException and changes nothing. A missing school also throws before any setter
		// runs.
		final String headpic = data.getString("head");
		final String nickname = data.getString("nick");
		final String sex = data.getString("sex");
		UserSession.setSchool(data.getString("school"));
		UserSession.setSex(sex);
		UserSession.setNickname(nickname);
		UserSession.setHeadUrl(headpic);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(LibSettings.getContext());
		SharedPreferences.Editor editor = preferences.edit();
		String turn = data.optString("plan_switch", null);
		// With no plan_switch in the response, the stored flag is kept: a saved false becomes
		// "off", which then writes false back.
		if (turn == null) {
			turn = preferences.getBoolean("alarm-exercise-show-flag", true) ? "on" : "off";
		}
		editor.putBoolean("alarm-exercise-show-flag", turn.equals("on"));
		// plan_count falls back to the stored count, or to 10 if no count was ever stored.
		editor.putInt("alarm-exercise-count-tag", data.optInt("plan_count", preferences.getInt("alarm-exercise-count-tag", 10)));
		editor.commit();
		final String plan_time = data.optString("plan_time", LibSettings.getAlarmExercise());
		LibSettings.setAlarmExercise(plan_time);
		JSONObject oauth = data.optJSONObject("accounts");
		if (oauth != null) {
			Iterator<String> keysIterator = oauth.keys();
			while (keysIterator.hasNext()) {
				String key = keysIterator.next();
				Logger2.debug("keysIterator key = " + key);
				String oauthCode = null;
				// Each account key is mapped to a SocialLogin section name, and the key's value is
				// saved in that section as the openid.
				if (key.equals("PHONE")) {
					oauthCode = "bindPhone";
				}
				if (key.equals("DEVICE")) {
					oauthCode = "bindDevice";
				}
				if (key.equals("SINA")) {
					oauthCode = "bindWeibo";
				}
				if (key.equals("QQ")) {
					oauthCode = "bindQQ";
				}
				if (key.equals("WEIXIN")) {
					oauthCode = "bindWeixin";
				}
				SocialLogin.saveOauthField(oauthCode, "openid", oauth.optString(key));
			}
			Logger2.debug(SocialLogin.loadOauthRaw().toString());
		}
		UserSession.setHeadUrl(headpic);
		Logger2.debug("update user target status:" + data.toString());
	}
}
