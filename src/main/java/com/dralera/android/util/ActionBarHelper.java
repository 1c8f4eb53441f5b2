/*
 * Prepares a sub page's action bar so that it shows its title and an up arrow, falling back to the
 * activity's support bar; init is another name for setup.
 */
package com.dralera.android.util;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Gives a sub page's action bar its title and the back arrow; takes the activity's own bar when
 * none is given.
 */
public class ActionBarHelper {

	public static ActionBar setup(AppCompatActivity activity, ActionBar actionBar) {
		if (actionBar == null) {
			// The activity's theme must supply a support action bar, because this result is used
			// below without a null check.
			actionBar = activity.getSupportActionBar();
		}
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		return actionBar;
	}

	public static ActionBar init(AppCompatActivity activity, ActionBar actionBar) {
		return setup(activity, actionBar);
	}
}
