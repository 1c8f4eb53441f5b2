package com.dralera.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.SparseArray;

import com.dralera.android.cache.HashStore;
import com.dralera.android.entity.Subject;
import com.dralera.android.log.AnalyticsTracker;
import com.dralera.android.proxy.SessionReset;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.sys.catalog.AppConfig;
import com.dralera.android.sys.catalog.SubjectCatalog;
import com.dralera.android.sys.catalog.SubjectCatalog3;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.DraleraWebView;
import com.dralera.android.web.WebHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static settings store. init must run before any other method, since preferences are opened
 * through the context it keeps.
 */
public final class LibSettings {
	private static Context appContext = null;

	public static boolean enabled = false;

	public static AppConfig stageHandler = null;

	public static final void init(Context context) {
		// Set first: getStage reads preferences through appContext, and applyStageHandler needs
		// that stage.
		appContext = context;
		HashStore.open();
		String stage = getStage();
		applyStageHandler(stage);
	}

	private static SharedPreferences prefs;
	private static final String KEY_EXERCISE_KEMU = "s-exercise-kemu-key";
	private static final String KEY_FORUM_KEMU = "s-forum-kemu-key";
	private static final String KEY_AUTO_SWITCH = "key_autoswitch";
	private static final String KEY_RECEIVE_MESSAGE = "key_recive_message";
	private static final String KEY_LAST_TIME = "s-lasttime-key";
	private static final String KEY_CREATED = "s-created-key";
	private static final String KEY_FANKUI_MARK = "s-fankuiormark-key";
	private static final String KEY_TO_UPGRADE = "junior-to-upgrade";
	private static final String KEY_TO_UPGRADE_FLAG = "junior-to-upgrade-flag";
	private static final String KEY_HOST_SERVER = "s-host-server-key";
	private static final String KEY_LAST_TAG = "s-last-tag-key";
	private static final String KEY_ALARM_EXERCISE = "s-alarm-exercise-key";
	private static final String KEY_LAST_STAGE = "s-stage-key";
	private static final String KEY_REMOTE_ASSETS = "s-remote-assets-key";

	/**
	 * Opened lazily on first use. Before init, appContext is null and this throws
	 * NullPointerException.
	 */
	private static SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = appContext.getSharedPreferences("lib-setting",
					Context.MODE_PRIVATE);
		}
		return prefs;
	}

	private static void putString(String key, String value) {
		Editor editor = getPrefs().edit();
		editor.putString(key, value);
		// apply() updates memory at once and writes to disk later, so a read right after this
		// already sees the value.
		editor.apply();
	}

	public static void saveStage(String stage) {
		// stage must be non-null. Case is ignored, so only a real change of stage triggers the
		// refresh below.
		if (!stage.equalsIgnoreCase(getStage())) {
			// Stored before the refresh calls, so any of them that reads getStage sees the new
			// stage.
			putString(KEY_LAST_STAGE, stage);
			Logger2.info("saveStage stage:" + stage);
			applyStageHandler(stage);
			UserStatusSync.startAuthCheck();
			SessionReset.reset(stage);
			WebHttpClient.setStage(stage);
			AnalyticsTracker.setDimensionThree(stage);
			DraleraWebView.setStage(stage);
		}
	}

	public static String getStage() {
		return getPrefs().getString(KEY_LAST_STAGE, "gaozhong");
	}

	public static void applyStageHandler(String stage) {
		// Only the exact lowercase "chuzhong" picks SubjectCatalog; every other value, including
		// null, gets SubjectCatalog3.
		if ("chuzhong".equals(stage)) {
			stageHandler = new SubjectCatalog();
		}else{
			stageHandler = new SubjectCatalog3();
		}
		stageHandler.setupEnvironment();
	}

	public static void saveForumSubject(String value) {
		saveStagePref(KEY_FORUM_KEMU, value);
	}

	public static String getForumSubject() {
		return getSubjectPref(KEY_FORUM_KEMU);
	}

	private static String getStringPref(String key) {
		return getPrefs().getString(key, null);
	}

	public static JSONObject getExerciseJson() {
		String key = exerciseKey(KEY_EXERCISE_KEMU);
		String rawVal = getStringPref(key);
		JSONObject json = null;
		try {
			// Missing or malformed data is caught and yields null.
			json = new JSONObject(rawVal);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The stored JSON maps "current_kemu" to a subject index and each subject index to its module
	 * index, e.g. {"current_kemu":5,"5":2,"6":-1}. Any failure, such as no data or an unknown
	 * index, falls back to defaultExerciseKemu, which overwrites the stored record.
	 */
	public static Subject getExerciseKemu() {
		String key = exerciseKey(KEY_EXERCISE_KEMU);
		String rawVal = getStringPref(key);
		Subject kemu;
		try {
			JSONObject json = new JSONObject(rawVal);
			int kemuIdex = json.getInt("current_kemu");
			SparseArray<Subject> sbjects = stageHandler.getSubjects(false);
			kemu = sbjects.get(kemuIdex);
			int moduleIndex = json.getInt(String.valueOf(kemuIdex));
			Subject module = (Subject)kemu.getChildren().get(moduleIndex);
			kemu.setModuleIndex(module.getIndex());
			kemu.setModuleCode(module.getCode());
			kemu.setModuleName(module.getName());
		} catch (Exception e) {
			e.printStackTrace();
			kemu = defaultExerciseKemu();
		}
		return kemu;
	}

	public static void saveExerciseKemu(Subject value) {
		String key = exerciseKey(KEY_EXERCISE_KEMU);
		String rawVal = getStringPref(key);
		try {
			JSONObject json;
			if (rawVal == null) {
				json = new JSONObject();
			} else {
				json = new JSONObject(rawVal);
			}
			// Only this subject's entry and current_kemu change; other subjects keep their saved
			// modules. Corrupt stored JSON aborts the save.
			json.put(String.valueOf(value.getIndex()), value.getModuleIndex());
			json.put("current_kemu", value.getIndex());
			putString(key, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks the first subject by position and its first child, so at least one of each must exist.
	 * Rewrites the whole record, resetting every other subject to -1.
	 */
	private static Subject defaultExerciseKemu() {
		SparseArray<Subject> kemuList = stageHandler.getSubjects(false);
		JSONObject json = new JSONObject();
		Subject kemu = kemuList.valueAt(0);
		Subject module = (Subject) kemu.getChildren().valueAt(0);

		kemu.setModuleIndex(module.getIndex());
		kemu.setModuleCode(module.getCode());
		kemu.setModuleName(module.getName());

		try {
			json.put("current_kemu", kemu.getIndex());
			json.put(String.valueOf(kemu.getIndex()), kemu.getModuleIndex());
			// Starts at 1 because entry 0 was already written above with a real module.
			for (int i = 1; i < kemuList.size(); i++) {
				int code = kemuList.valueAt(i).getIndex();
				json.put(String.valueOf(code), -1);
			}
			String key = exerciseKey(KEY_EXERCISE_KEMU);
			putString(key, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return kemu;
	}

	private static String exerciseKey(String keyPrefix) {
		String stage = getStage();
		// Arts is checked before science. For example, arts in gaozhong gives
		// "s-exercise-kemu-key-a-menu-gaozhong", so each track and stage keeps its own choice.
		if (SubjectHelper.isArts()) {
			return keyPrefix + "-a-menu-" + stage;
		} else if (SubjectHelper.isScience()) {
			return keyPrefix + "-s-menu-" + stage;
		} else {
			return keyPrefix + "-menu-" + stage;
		}
	}

	private static void saveStagePref(String keyPrefix, String value) {
		// No separator: the forum subject for gaozhong is stored under "s-forum-kemu-keygaozhong".
		putString(keyPrefix + getStage(), value);
	}

	private static String getSubjectPref(String keyPrefix) {
		String stage = getStage();
		String key = keyPrefix + stage;
		String rawValue = getPrefs().getString(key, null);
		// When nothing is saved, this falls back to the stage's "all" name without storing it:
		// code 19 for gaozhong, 20 for any other stage.
		if (rawValue == null) {
			if (stage.equals("gaozhong")) {
				rawValue = KemuParser.getSubjectName(19);
			} else {
				rawValue = KemuParser.getSubjectName(20);
			}
		}
		return rawValue;
	}

	public static final Context getContext() {
		return appContext;
	}

	public static boolean isReceiveMessage() {
		SharedPreferences prefs = getPrefs();
		boolean receiveMessage = prefs.getBoolean(KEY_RECEIVE_MESSAGE, true);
		return receiveMessage;
	}

	public static void setReceiveMessage(boolean receiveMessage) {
		Editor editor = getPrefs().edit();
		editor.putBoolean(KEY_RECEIVE_MESSAGE, receiveMessage);
		editor.apply();
	}

	public static boolean isAutoSwitch() {
		SharedPreferences prefs = getPrefs();
		boolean autoSwitch = prefs.getBoolean(KEY_AUTO_SWITCH, true);
		return autoSwitch;
	}

	public static void setAutoSwitch(boolean autoSwitch) {
		Editor editor = getPrefs().edit();
		editor.putBoolean(KEY_AUTO_SWITCH, autoSwitch);
		editor.apply();
	}

	public static boolean isRemoteAssets() {
		SharedPreferences prefs = getPrefs();
		boolean remoteAssets = prefs.getBoolean(KEY_REMOTE_ASSETS, false);
		return remoteAssets;
	}

	public static void setRemoteAssets(boolean autoSwitch) {
		Editor editor = getPrefs().edit();
		editor.putBoolean(KEY_REMOTE_ASSETS, autoSwitch);
		editor.apply();
	}

	public static boolean isCreated() {
		SharedPreferences prefs = getPrefs();
		boolean created = prefs.getBoolean(KEY_CREATED, false);
		return created;
	}

	public static void setCreated(boolean created) {
		Editor editor = getPrefs().edit();
		editor.putBoolean(KEY_CREATED, created);
		editor.apply();
		Logger2.debug("created", created ? "YES" : "NO");
	}

	public static String getLastTime() {
		SharedPreferences prefs = getPrefs();
		String lastTime = prefs.getString(KEY_LAST_TIME, null);
		return lastTime;
	}

	public static void setLastTime(String lastTime) {
		Editor editor = getPrefs().edit();
		editor.putString(KEY_LAST_TIME, lastTime);
		editor.apply();
	}

	public static boolean isFeedbackMarked() {
		SharedPreferences prefs = getPrefs();
		boolean fankuiormark = prefs.getBoolean(KEY_FANKUI_MARK, false);
		return fankuiormark;
	}

	public static void setFeedbackMarked(boolean fankuiormark) {
		Editor editor = getPrefs().edit();
		editor.putBoolean(KEY_FANKUI_MARK, fankuiormark);
		editor.apply();
	}

	public static boolean isJuniorUpgraded() {
		SharedPreferences prefs = getPrefs();
		boolean fankuiormark = prefs.getBoolean(KEY_TO_UPGRADE, false);
		return fankuiormark;
	}

	public static void setJuniorUpgraded(boolean upgrade) {
		Editor editor = getPrefs().edit();
		editor.putBoolean(KEY_TO_UPGRADE, upgrade);
		editor.apply();
	}

	public static int getUpgradeFlag() {
		return getPrefs().getInt(KEY_TO_UPGRADE_FLAG, 0);
	}

	public static void incrementUpgradeFlag() {
		SharedPreferences prefs = getPrefs();
		int value = prefs.getInt(KEY_TO_UPGRADE_FLAG, 0);

		// The counter stops at 2; later calls change nothing.
		if (value < 2) {
			value++;
			Editor editor = prefs.edit();
			editor.putInt(KEY_TO_UPGRADE_FLAG, value);
			editor.apply();
		}
	}

	public static String getHostServer() {
		SharedPreferences prefs = getPrefs();
		// The default comes from the current stageHandler, so init must have run. A stored host
		// applies to every stage.
		String host = prefs.getString(KEY_HOST_SERVER,
				stageHandler.getBaseUrl());
		return host;
	}

	public static void setHostServer(String value) {
		Editor editor = getPrefs().edit();
		editor.putString(KEY_HOST_SERVER, value);
		editor.apply();
	}

	public static String getLastTag() {
		SharedPreferences prefs = getPrefs();
		String lastTag = prefs.getString(KEY_LAST_TAG, "全部");
		return lastTag;
	}

	public static void setLastTag(String lastTag) {
		Editor editor = getPrefs().edit();
		editor.putString(KEY_LAST_TAG, lastTag);
		editor.apply();
	}

	public static String getAlarmExercise() {
		return getPrefs().getString(KEY_ALARM_EXERCISE, "12:30");
	}

	public static void setAlarmExercise(String value) {
		Editor editor = getPrefs().edit();
		editor.putString(KEY_ALARM_EXERCISE, value);
		editor.apply();
	}
}
