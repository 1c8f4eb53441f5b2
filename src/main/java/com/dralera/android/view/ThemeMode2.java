/*
 * Two display theme modes, day and night, with no extra data.
 */
package com.dralera.android.view;

public enum ThemeMode2 {
	DAY, NIGHT;
}
