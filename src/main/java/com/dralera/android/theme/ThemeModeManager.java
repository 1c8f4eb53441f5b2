/*
 * Decides whether night mode applies, through a lazily built singleton over the "thememode" shared
 * preferences. When the library allows auto switching and the stored offer flag is true (it
 * defaults to true), the hour of day decides. Otherwise the stored mode is used, and it defaults
 * to day.
 */
package com.dralera.android.theme;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralera.android.LibSettings;

import java.util.Calendar;

public class ThemeModeManager {
    private static SharedPreferences prefs;
    private static volatile ThemeModeManager instance;

    /**
     * Double-checked locking on the volatile field ensures only one instance is built.
     */
    public static ThemeModeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeModeManager.class) {
                if (instance == null) {
                    instance = new ThemeModeManager();
                }
            }
        }
        return instance;
    }

    private ThemeModeManager() {
        initPrefs();
    }

    private void initPrefs() {
        if (prefs == null) {
            prefs = LibSettings.getContext().getSharedPreferences("thememode", Context.MODE_PRIVATE);
        }
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            initPrefs();
        }
        return prefs;
    }

    // 4112 is the night mode, 4113 the day mode
    public boolean isNightMode() {
        return resolveMode() == 4112;
    }

    private int resolveMode() {
        boolean autoSwitch = LibSettings.isAutoSwitch() && isAutoModeEnabled();
        return autoSwitch ? timeBasedMode() : storedMode();
    }

    private int timeBasedMode() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 6 through 20 inclusive count as day, so 20:59 is day and 21:00 is night.
        return (hour >= 6 && hour <= 20) ? 4113 : 4112;
    }

    private boolean isAutoModeEnabled() {
        return getPrefs().getBoolean("thememodeoffer", true);
    }

    private int storedMode() {
        return getPrefs().getInt("thememode", 4113);
    }
}
