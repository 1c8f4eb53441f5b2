/*
 * Converts dp to pixels and reads screen sizes from the resources' display metrics; dip2px is
 * another name for dpToPx.
 */
package com.dralera.android.util;

import android.content.Context;

/**
 * dp to pixels and the screen size, from the display metrics.
 */
public class DensityUtils {

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
		// density 1.5 is 15.0 + 0.5, giving 15, and 3 dp gives 4.5 + 0.5, giving 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getScreenCenterX(Context context) {
		return getScreenWidth(context) / 2;
	}
}
