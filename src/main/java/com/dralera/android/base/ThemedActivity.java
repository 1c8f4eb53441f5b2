/*
 * Base activity that chooses a day or night theme before its views are created and exposes page
 * settings to JavaScript. onCreate reads the subject from the Intent extras and the auto-switch
 * setting. applyTheme then picks the theme from the clock or from a saved preference and stores it
 * in a static field that all instances share. saveThemeMode writes that theme back and records
 * whether it matches the clock, which decides whether the next applyTheme follows the clock again.
 * The @JavascriptInterface methods report the subject name, night mode and a JSON page
 * configuration built from the protected page fields.
 */
package com.dralera.android.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.Time;
import android.webkit.JavascriptInterface;

import com.dralera.android.LibSettings;
import com.dralera.android.KemuParser;
import com.dralera.android.util.Logger2;
import com.telvivia.tifenapp.R;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ThemedActivity extends BaseActivity {

    protected final int getSubject()
    {
        return subject;
    }

	protected Bundle extras;
    protected boolean autoNightMode = true;
    protected int subject = 0;
    protected int pageType = 0;
    protected int pageSubtype = 0;
    protected String pageTitle = null;
    protected String pageDescription = null;
    protected int currentIndex = 0;
    protected int totalCount = 0;
    // 4112 is the night theme, 4113 the day theme
    protected static int currentTheme = 4113;

    @JavascriptInterface
    public String getKemu()
    {
        String kemu = KemuParser.getSubjectName(subject);
        Logger2.debug((new StringBuilder("kemuStr is ")).append(kemu).toString());
        return kemu;

    }

    @JavascriptInterface
    public boolean isNightMode()
    {
        return currentTheme == 4112;
    }

    @JavascriptInterface
    public String getPageConfig()
    {
        // The kemu, type, subtype, title, current and total keys come from the protected fields.
        // description is added only when it is non-null. A JSONException keeps whatever keys were
        // put before it.
        JSONObject config = new JSONObject();
        try {
            config.put("kemu", KemuParser.getSubjectName(subject));
            config.put("type", pageType);
            config.put("subtype", pageSubtype);
            config.put("title", pageTitle);
            config.put("current", currentIndex);
            config.put("total", totalCount);
            if (pageDescription != null) {
                config.put("description", pageDescription);
            }
        } catch (JSONException e) {

        }
        return config.toString();
    }

    public void setPageType(int pageType)
    {
        this.pageType = pageType;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		extras = getIntent().getExtras();
		if(extras != null){
        // Bundle.getInt returns 0 when "pageKemu" is absent, which matches the field's default.
        subject = extras.getInt("pageKemu");
        }
        autoNightMode = LibSettings.isAutoSwitch();
        // The theme is applied before super.onCreate because setTheme only affects views created
        // after it is called.
        applyTheme();
		super.onCreate(savedInstanceState);
	}

    protected  int applyTheme() {
        // The clock decides only when both the LibSettings flag and the stored "thememodeoffer"
        // preference are true; the preference reads true if it was never written. Otherwise the
        // saved theme is used, which defaults to the day value.
        if (autoNightMode && shouldAutoSwitch())
        {
            currentTheme = computeAutoTheme();
        } else
        {
            currentTheme = loadSavedThemeMode();
        }
        Logger2.info((new StringBuilder("ThemeMode is ")).append(currentTheme == 4112 ? " night" : " day").append(" theme").toString());
        int i = currentTheme == 4112 ? R.style.NightTheme : R.style.NormalTheme;
        if (supportsThemeSwitch()){
            // currentTheme changes even when the activity does not support switching; only the
            // setTheme call is skipped.
            setTheme(i);
        }
        return currentTheme;
    }

    private int loadSavedThemeMode(){
        return getThemePrefs("thememode").getInt("thememode", 4113);
    }

    private boolean shouldAutoSwitch()
    {
        return getThemePrefs("thememode").getBoolean("thememodeoffer", true);
    }

    protected void saveThemeMode() {
        SharedPreferences.Editor editor = getThemePrefs("thememode").edit();
        editor.putInt("thememode", currentTheme);
        // Records whether the chosen theme equals the clock's choice. Example: at 22:00 the clock
        // gives night; saving day stores false, so later applyTheme calls load the saved day theme
        // until a save matches the clock again.
        editor.putBoolean("thememodeoffer", isThemeSaved());
        Logger2.debug(" saveThemeMode()  = " + isThemeSaved());
        Logger2.debug(" currentmode  = " + currentTheme);
        editor.commit();
    }


    protected SharedPreferences getThemePrefs(String name) {
        // Mode 0 is Context.MODE_PRIVATE.
        return getSharedPreferences(name, 0);
    }

    private boolean isThemeSaved() {
        return currentTheme == computeAutoTheme();
    }

    // Night theme before 6:00 and after 20:59, day theme otherwise.
    private int computeAutoTheme() {
        Time time = new Time();
        time.setToNow();
        int i = time.hour;
        // Time.hour runs from 0 to 23: hours 5 and 21 give the night value, and hours 6 and 20
        // give the day value.
        return i < 6 || i > 20 ? 4112 : 4113;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public abstract boolean supportsThemeSwitch();

}
