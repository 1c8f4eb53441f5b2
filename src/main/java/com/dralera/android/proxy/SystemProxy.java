/*
 * Coordinates account-wide work: refreshUserState starts the recommendation, item, message,
 * collection, stats, talk, history and client-function syncs for a signed-in user, logout drops
 * login state, cookies, push alias, user info and social login, and clearAllData logs out and also
 * wipes locally kept personal data.
 */
package com.dralera.android.proxy;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.calendar.SignInDao;
import com.dralera.android.entity.Subject;
import com.dralera.android.offline.ItemProxy;
import com.dralera.android.offline.ItemStore;
import com.dralera.android.social.SocialLogin;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.CookieSync;

public class SystemProxy {

	public static void refreshUserState() {
		// Nothing is started for a user who is not authenticated.
		if (!UserSession.isAuthenticated()) {
			Logger2.info("user doesn't login");
			return;
		}

		SystemProxy.sendRecommendRequest();

		Subject subject = LibSettings.getExerciseKemu();
		int kemuCode = subject.getIndex();
		String jiaocai = subject.getModuleName();
		// With items already stored a normal request goes out, otherwise a priority request, both
		// for the current exercise subject and its module name.
		if (ItemStore.hasItems()) {
			ItemProxy.sendRequest(kemuCode, jiaocai, 27, 1);
		} else {
			ItemProxy.requestWithPriority(kemuCode, jiaocai, 27, 1);
		}

		MessageProxy.pullWendaMessages();
		if (CollectionProxy.hasUnsyncedItems()) {
		}
		CollectionProxy.syncIfIntervalPassed();
		CollectionProxy.startWrongSync();
		ExerciseStats.syncStats();
		TalkProxy.loadContent();

		ItemHistoryProxy.reportPendingItems();

		ClientFunctionProxy.register();
	}

	public static void refresh() {
		SystemProxy.refreshUserState();
	}

	public static void logout() {
		// Login state and cookies are cleared before the logout request is sent, and the user code
		// is read for clearAlias before clearUserInfo runs.
		UserSession.setAuthenticated(false);
		CookieSync.deleteCookies();
		SystemProxy.sendLogoutRequest();
		PushProxy.clearAlias(UserSession.getUserCode());
		UserSession.clearUserInfo();
		Log.d("[SystemProxy]", "clear user config");

		SocialLogin.logout();
		Log.d("[SystemProxy]", "clear BindHelper data");

	}

	public static void clearAllData() {

		SystemProxy.logout();

		ExerciseStats.clearStats();
		Log.d("[SystemProxy]", "clear personal stats data");
		ItemHistoryProxy.clearHistory();
		Log.d("[SystemProxy]", "clear item history data");

		CollectionProxy.clearAllItems();
		Log.d("[SystemProxy]", "clear favorite data");

		MessageProxy.hardClearAll();
		Log.d("[SystemProxy]", "clear message data");

		StudyProxy.clearJiaocai();
		SignInDao.clearSignIns();
		HashStore.putValue("home_tab_index_v2", String.valueOf(-1));
		SystemProxy.sendLogoutRequest();

		Log.d("[SystemProxy]", "rest logout");
	}

	private static final void sendLogoutRequest() {
		RequestParams params = new RequestParams();
		// A POST carrying _method DELETE to /auth; LogoutCallback ignores the reply.
		params.put("_method", "DELETE");
		String action = "/auth";
		ApiClient.post(action, params, new LogoutCallback("[Logout](" + action
				+ ")"));
	}

	private static final void sendRecommendRequest() {

		RequestParams params = new RequestParams();
		// Sends channel and package name; RecommendAppsCallback caches the reply.
		params.put("channel", AppInfo.getChannel());
		params.put("pkg", AppInfo.getPackageName());
		ApiClient.getRequest("/message/apps", params, true,
				new RecommendAppsCallback("[recommandapps](/message/apps)"));
	}

}
