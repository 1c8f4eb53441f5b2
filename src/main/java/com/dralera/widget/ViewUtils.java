/*
 * Static helpers for views: setting a background with the call that suits the running API level,
 * loading a drawable, reading the status bar height, and turning off the over-scroll glow. The
 * string constants name view properties for property animators. Several methods are aliases that
 * forward to a single implementation.
 */
package com.dralera.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * View helpers: backgrounds and drawables on every API level, the status bar height, views
 * without the over-scroll glow, and the property names animators take.
 */
public class ViewUtils {
	public static final String ALPHA = "alpha";
	public static final String SCALE_X = "scaleX";
	public static final String SCALE_Y = "scaleY";
	public static final String TRANSLATION_X = "translationX";
	public static final String TRANSLATION_Y = "translationY";
	/**
	 * Aliases for the translation names; they hold the same strings.
	 */
	public static final String TRANSLATE_X = TRANSLATION_X;
	public static final String TRANSLATE_Y = TRANSLATION_Y;
	public static final String X = "x";
	public static final String Y = "y";

	@SuppressWarnings("deprecation")
	public static void setBackground(View view, Drawable drawable) {
		// API 16 added View.setBackground; older levels only have setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Alias of setBackground.
	 */
	public static void setViewBackground(View view, Drawable drawable) {
		setBackground(view, drawable);
	}

	@SuppressWarnings("deprecation")
	public static Drawable getDrawable(Context context, int res) {
		return context.getResources().getDrawable(res);
	}

	public static int getStatusBarHeight(Activity activity) {
		// Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
		// when it is not found, and the method then returns 0.
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	/** Turns the over-scroll glow of a list, scroll or web view off. */
	public static void configureListView(View view) {
		view.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	/**
	 * Aliases of configureListView; each only turns the over-scroll glow off.
	 */
	public static void setupScrollView(View view) { configureListView(view); }
	public static void configureWebView(View view) { configureListView(view); }
	public static void setupWebView(View view) { configureListView(view); }
	public static void setup(View view) { configureListView(view); }
}
