/*
 * Wraps each subclass page in a shared action bar layout and picks a day or night theme before the
 * subclass builds its view. onCreateView inflates the bar, reads the auto-switch and vibrate
 * switches from HashStore, runs initThemeMode and then hands the bar to createView; subclass code
 * can fill the bar's content area through setContentView. The static themeMode is shared by every
 * instance, and saveThemeMode persists it with a flag that initThemeMode reads when the next page
 * is created. Page fields such as kemu, current and total are exposed to page scripts as JSON
 * through getPageConfig.
 */
package com.dralera.android.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dralera.android.KemuParser;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.cache.HashStore;
import com.dralera.android.util.AppSession;
import com.dralera.android.util.DebugLog;
import com.dralera.android.view.FancyButton;
import com.dralera.lib.R;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseThemeFragment extends BaseFragment {
	
	protected RelativeLayout  actionBarLayout;
	protected FancyButton titleButton;
	protected FancyButton moreButton;
	protected FancyButton goBackButton;
	/**
	 * Default true; stays true when no settings are stored or the stored JSON cannot be read.
	 */
	protected boolean autoSwitch = true;
	protected boolean vibrate = true;
	private JSONObject settings = null;
	protected ViewGroup actionBar;
	protected RelativeLayout contentLayout;
	/**
	 * Subject code; KemuParser turns it into a subject name for the page scripts.
	 */
	protected int kemu = 0;
	protected int exerciseType = 0;
	protected int subType = 0;
	protected String pageTitle = null;
	//base Page Info 
	protected int current = 0;
	protected int total = 0;
	
	//theme mode of the last page, shared by all pages (4112 night, 4113 day)
	protected static int themeMode = 4113;
	private View titleLayout;
	
	protected int getPageKemu(){
		return kemu;
	}
	
	/**
	 * Called from page scripts, so it runs on a WebView background thread rather than the UI
	 * thread.
	 */
	@JavascriptInterface
	public String getKemu(){
		String kemuStr = KemuParser.getSubjectName(kemu);
		String message = "kemuStr is " + kemuStr;
		DebugLog.debug();
		return kemuStr;
	}

	@JavascriptInterface
	public String getPageConfig(){
		// Any JSONException is swallowed, so the scripts get whatever keys were set so far; a null
		// pageTitle leaves "title" out, since org.json removes a key that is put with null.
		JSONObject jsonConfig = new JSONObject();
		try {
			jsonConfig.put("kemu", KemuParser.getSubjectName(kemu));
			jsonConfig.put("type", exerciseType);
			jsonConfig.put("subtype", subType);
			jsonConfig.put("title", pageTitle);
			jsonConfig.put("current",current);
			jsonConfig.put("total", total);
		} catch (JSONException e) {}
		
		return jsonConfig.toString();
	}
	
	/**
	 * Set these before the page script asks, or getPageConfig reports 0 of 0.
	 */
	public void setCurrentAndTotal(int current,int total){
		this.current = current;
		this.total = total;
	}
	public void setExerciseType(int type){
		exerciseType = type;
	}
	public void setKemu(int kemu){
		this.kemu = kemu;
	}
	public void setSubType(int subType){
		this.subType = subType;
	}
	
	public void setPageTitle(String title){
		this.pageTitle = title;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title button, the more button, the back button and content_layout are all looked up
		// inside this bar, so the setters below only take effect after this runs.
		actionBar = (ViewGroup) inflater.inflate(R.layout.actionbar_title, null, false);
        titleButton = (FancyButton) actionBar.findViewById(R.id.actionbar_title);
        titleLayout = actionBar.findViewById(R.id.actionbar_title_layout);
        titleLayout.setOnClickListener(new TitleClickListener(this));
        actionBarLayout = (RelativeLayout)actionBar.findViewById(R.id.actionbar_layout);
        moreButton = (FancyButton) actionBar.findViewById(R.id.more);
        goBackButton = (FancyButton) actionBar.findViewById(R.id.show_goback);
		
        // Both keys are read with getBoolean, so a missing key throws and is only logged; if
        // key_autoswitch parses but key_vibrate fails, autoSwitch keeps the stored value while
        // vibrate stays true.
        String settingData = HashStore.getValue("setting_data");
        if( settingData != null){
        	try {
				settings = new JSONObject(settingData);
				autoSwitch = settings.getBoolean("key_autoswitch");
				vibrate = settings.getBoolean("key_vibrate");
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        // Runs before createView so the activity theme is already set when the subclass inflates
        // its views.
        initThemeMode();
		return createView(actionBar);
	}
	
	/**
	 * Needs onCreateView to have run, since content_layout is found inside actionBar; the inflated
	 * child is sized to fill the content area in both directions.
	 */
	protected void setContentView(int resId){
		    //set the content layout into 100%
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    		contentLayout =  (RelativeLayout) actionBar.findViewById(R.id.content_layout);
    		View childView = LayoutInflater.from(getActivity()).inflate(resId,null,false);
    		contentLayout.addView(childView,lParams);
	}
	
	/**
	 * Adds the view with its own or default layout params, unlike the resource version, which
	 * forces MATCH_PARENT.
	 */
	protected void setContentView(View view){
    		contentLayout =  (RelativeLayout) actionBar.findViewById(R.id.content_layout);
    		contentLayout.addView(view);
	}
	
	protected View getContentView(){
		return contentLayout;
	}
	
	/**
	 * The null check makes a call before onCreateView do nothing; once the bar exists the button
	 * is made visible and then given its text.
	 */
	public void setTitleBar(String title){
		if(titleButton != null){
			titleButton.setVisibility(View.VISIBLE);
			titleButton.setText(title);
		}
	}
	
	protected void setMoreMenuIcon(int drawableResId){
		if(moreButton != null){
			moreButton.setVisibility(View.VISIBLE);
			moreButton.setIconResource(drawableResId);
		}
	}
	
	protected void setMoreMenuLisenter(View.OnClickListener clickLisenter){
		if(moreButton != null){
			moreButton.setOnClickListener(clickLisenter);
		}
	}
	
	public abstract View createView(ViewGroup container);
	
	public abstract boolean getNeedTheme();
	
	/**
	 * Example: with auto-switch on and the saved flag true, opening at 22:00 gives 4112 (night);
	 * if the flag is false, the saved mode wins whatever the hour. themeMode is updated either
	 * way, but the activity theme changes only when getNeedTheme returns true.
	 */
	protected void initThemeMode(){
		//如果需要自动切换，并且上次保存的模式与当时时段的模式一致，那么使用当前时段的模式
		//否则以上次保存的模式作为当前模式
		if(autoSwitch && getThemeModeOffer()){
			themeMode = getCurrentMode();
		}else{
			themeMode = getThemeMode();
		}
		String message = "ThemeMode is " + (themeMode == 4112 ? " night":" day") + " theme";
		DebugLog.info();
		int theme = themeMode == 4112 ? R.style.NightTheme : R.style.NormalTheme;
		if(getNeedTheme()){
			getActivity().setTheme(theme);
		}
	}
	
	/**
	 * Falls back to 4113 (day) when nothing was saved.
	 */
	private int getThemeMode() {
		return getSP("thememode").getInt("thememode", 4113);
	}
	
	/**
	 * True when nothing was saved yet, so a first launch follows the clock if auto-switch is on.
	 */
	private boolean getThemeModeOffer(){
		return getSP("thememode").getBoolean("thememodeoffer", true);
	}

	/**
	 * The flag records whether the current mode matches the clock at save time; choosing night at
	 * 10:00 stores false, so later pages keep night instead of switching back to day. commit
	 * writes synchronously.
	 */
	protected void saveThemeMode(){
		 SharedPreferences.Editor edit = getSP("thememode").edit();
		 edit.putInt("thememode", themeMode);
		 edit.putBoolean("thememodeoffer", getOffer());
		 String offerMessage = " saveThemeMode()  = " + getOffer();
		 DebugLog.debug();
		 String modeMessage = " currentmode  = " + themeMode;
		 DebugLog.debug();
		 edit.commit();
	}
	
	/**
	 * Uses getActivity(), so it must only be called while the fragment is attached.
	 */
	protected SharedPreferences getSP(String name){
		return getActivity().getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	private boolean getOffer(){
		return themeMode == getCurrentMode();
	}
	
	//use to get current Mode according to time: day from 6 to 20 o'clock, else night.
	private int getCurrentMode() {
		Time time = new Time();
		time.setToNow();
		int hour = time.hour;
		// Hours 6 through 20 inclusive count as day, so 20:59 is still day, while 21:00 and 5:59
		// are night.
		if(hour >= 6 && hour <= 20){
			return 4113;
		}else{
			return 4112;
		}
	}
	
	/*
	 *@result use to start phone Vibrator once: wait 300ms, then vibrate 100ms
	 */
	protected void startVibrator(){
		// Skipped when the stored vibrate switch is off; the service is fetched from the
		// application context on every call.
		if(vibrate){
			Vibrator vibrator = (Vibrator) getActivity().getApplication().getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(new long[] { 300, 100 }, -1);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		//保存退出APP时的页面
		saveApplication();
	}
	
	
	/**
	 * 保存退出APP
	 */
	private void saveApplication(){
		// Overwrites a single key in its own preferences file with AppSession's last page each
		// time a page of this type is destroyed.
		SharedPreferences.Editor edit = getSP("LEAVEAPPLICATION").edit();
		edit.putString("LEAVEAPPLICATION", AppSession.getLastPage());
		edit.commit();
	}

	/**
	 * Hands a message to the pages this fragment holds. MessageIds.MSG_REFRESH_ALL reloads every
	 * forum list page; the args say how the sender shows it.
	 */
	protected void sendMessage(int what, Bundle args) {
		// Only direct child fragments are visited; null entries fail the instanceof test and are
		// passed over, and any other message id does nothing.
		for (Fragment page : getChildFragmentManager().getFragments()) {
			if (what == MessageIds.MSG_REFRESH_ALL && page instanceof AskXueBaFragment) {
				((AskXueBaFragment) page).refresh();
			}
		}
	}
}
