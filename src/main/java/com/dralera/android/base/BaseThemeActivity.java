/*
 * Chooses a day or night theme for an activity before it is created, using the settings JSON in
 * HashStore and the "thememode" SharedPreferences. Theme selection must run before super.onCreate,
 * and saveThemeMode writes the chosen mode back for the next start. The class also holds page
 * fields (subject, exercise type, subtype, title, counts) that subclasses set through setters and
 * page JavaScript reads through getKemu and getPageConfig. On destroy, it stores AppSession's
 * leave info.
 */
package com.dralera.android.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.format.Time;
import android.webkit.JavascriptInterface;

import com.dralera.android.KemuParser;
import com.dralera.android.cache.HashStore;
import com.dralera.android.util.AppSession;
import com.dralera.android.util.DebugLog;
import com.dralera.android.util.ToastUtil;
import com.dralera.lib.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 样式基类,考虑夜间模式和日间的问题
 * 
 */
public abstract class BaseThemeActivity extends BaseActivity {

	/**
	 * Static, so one value is shared by every activity of this type; the last call to setThemeMode
	 * sets it.
	 */
	protected static int themeMode = 4113; // 样式类型, 4112 为夜间, 4113 为日间

	protected boolean autoSwitch = true; // 用于标记模式是否是自动切换

	protected boolean vibrate = true; // 震动默认是开启的

	protected int pageKemu = 0; // 页面科目

	protected int exerciseType = 0; // 练习类型

	protected int subType = 0; // 练习子类型

	protected String pageTitle = null; // 标题

	protected int current = 0; // 当前页面试题数量

	protected int total = 0; // 总共试题数量

	protected Bundle intentExtras;

	protected ActionBar actionBar; // 标题栏, 来自布局里 id 为 toolbar 的 Toolbar

	public BaseThemeActivity() {

	}

	/**
	 * 主要是在onCreate()之前获取设置数据,用于设置当前界面的样式
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 读取保存的设置数据
		String settdateString = HashStore.getValue("setting_data");
		if (settdateString != null) {
			// If setting_data is missing or unparsable, both flags keep their defaults of true. If
			// key_autoswitch is read but key_vibrate is missing, the exception leaves autoSwitch
			// stored and vibrate still true.
			try {
				settings = new JSONObject(settdateString);
				autoSwitch = settings.getBoolean("key_autoswitch");
				vibrate = settings.getBoolean("key_vibrate");
			} catch (Exception e) {
			}
		}
		intentExtras = this.getIntent().getExtras();
		if (intentExtras != null) {
			pageKemu = intentExtras.getInt("pageKemu");
		}
		// The theme must be applied before super.onCreate builds the window, so the mode is worked
		// out here first.
		setThemeMode();

		super.onCreate(savedInstanceState);

	}

	/**
	 * Themes have no window action bar: the layout's Toolbar (id toolbar) becomes the action bar.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		actionBar = getSupportActionBar();
	}

	/**
	 * 是否需要使用主题
	 */
	public abstract boolean getNeedTheme();

	/**
	 * 根据用户保存的配置和时间段设置样式
	 * 
	 * @return 返回当前模式
	 */
	protected int setThemeMode() {
		// The time of day decides the mode only when autoSwitch is on and the saved offer flag is
		// true. Otherwise the saved mode is used, defaulting to 4113 (day). For example,
		// autoSwitch on with offer false keeps the saved mode.
		if (autoSwitch) {
			if (getThemeModeOffer()) {
				themeMode = getCurrentMode();
			} else {
				themeMode = getSaveThemeMode();
			}
		} else {
			themeMode = getSaveThemeMode();
		}
		String modeMessage = "ThemeMode is "
				+ (themeMode == 4112 ? " night" : " day") + " theme";
		DebugLog.info();
		int style = -1;
		if (themeMode == 4112) {
			style = R.style.NightTheme;
		} else {
			style = R.style.NormalTheme;
		}
		// With getNeedTheme false, the mode is still computed and returned, but no style is
		// applied.
		if (getNeedTheme())
			this.setTheme(style);
		return themeMode;

	}

	private int getSaveThemeMode() {
		SharedPreferences sharedPreferences = getSP("thememode");
		return sharedPreferences.getInt("thememode", 4113);
	}

	private boolean getThemeModeOffer() {
		SharedPreferences sharedPreferences = getSP("thememode");
		return sharedPreferences.getBoolean("thememodeoffer", true);
	}

	protected void saveThemeMode() {
		SharedPreferences sharedPreferences = getSP("thememode");
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("thememode", themeMode);
		// The offer flag is stored as true only if the chosen mode matches the time-based one. For
		// example, choosing night at noon stores false, so the next start keeps night instead of
		// switching back to day.
		editor.putBoolean("thememodeoffer", getOffer());
		String offerMessage = " saveThemeMode()  = " + getOffer();
		DebugLog.debug();
		String modeMessage = " currentmode  = " + themeMode;
		DebugLog.debug();
		editor.commit();
	}

	protected SharedPreferences getSP(String name) {
		return getSharedPreferences(name, MODE_PRIVATE);
	}

	private boolean getOffer() {
		return themeMode == getCurrentMode();
	}

	private int getCurrentMode() {
		int mode = -1;
		Time time = new Time();
		time.setToNow();
		int hour = time.hour; // 0-23
		// Hours 6 through 20 count as day, so 20:59 gives 4113 (day) and 21:00 through 5:59 give
		// 4112 (night).
		if (hour >= 6 && hour <= 20) {// 6点到20点为白天
			mode = 4113;
		} else {
			mode = 4112;
		}
		return mode;
	}

	/**
	 * 开启震动
	 */
	protected void startVibrator() {
		if (vibrate) {
			// 获取系统震动服务
			Vibrator vib = (Vibrator) getApplication().getSystemService(
					VIBRATOR_SERVICE);// 震动
			// Waits 300 ms, then vibrates for 100 ms; a repeat index of -1 plays the pattern once.
			long[] pattern = { 300, 100 };
			vib.vibrate(pattern, -1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		saveApplication();
	}

	private void saveApplication() {
		// The leave info is written under the key LEAVEAPPLICATION in a preferences file with the
		// same name. commit() writes synchronously.
		SharedPreferences share = getSP("LEAVEAPPLICATION");
		SharedPreferences.Editor editor = share.edit();
		editor.putString("LEAVEAPPLICATION", AppSession.getLeaveInfo());
		editor.commit();		
	}

	// ########################获取 web访问数据

	private JSONObject settings = null;

	protected final int getPageKemu() {
		return pageKemu;
	}

	@JavascriptInterface
	public String getKemu() {
		String kemuStr = KemuParser.getSubjectName(pageKemu);
		String logMessage = "kemuStr is " + kemuStr;
		DebugLog.debug();
		return kemuStr;
	}

	@JavascriptInterface
	public String getPageConfig() {
		// Builds the JSON object that page scripts read. Android's JSONObject.put with a null
		// value removes the key, so title is left out while pageTitle is null.
		JSONObject data = new JSONObject();

		try {
			data.put("kemu", KemuParser.getSubjectName(pageKemu));
			data.put("type", exerciseType);
			data.put("subtype", subType);
			data.put("title", pageTitle);
			data.put("current", current);
			data.put("total", total);
		} catch (JSONException e) {
		}

		return data.toString();
	}

	/**
	 * 设置当前页数,总页数
	 * 
	 * @param current2
	 * @param total2
	 */
	public void setCurrentAndTotal(int current2, int total2) {
		current = current2;
		total = total2;
	}

	/**
	 * 设置练习类型
	 * 
	 * @param exerciseType
	 */
	public void setExerciseType(int exerciseType) {
		this.exerciseType = exerciseType;
	}

	/**
	 * 设置科目
	 * 
	 * @param pageKemu
	 */
	public void setKemu(int pageKemu) {
		this.pageKemu = pageKemu;
	}

	/**
	 * 设置子类型
	 * 
	 * @param subType
	 */
	public void setSubType(int subType) {
		this.subType = subType;
	}

	/**
	 * 设置页面标题级别
	 * 
	 */
	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	/**
	 * Shows a toast on the given background (common.ToastMessage names the kinds).
	 */
	public void showMessage(String message, int background) {
		ToastUtil.show(message, background);
	}

}
