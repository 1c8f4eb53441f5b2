/*
 * Debounced click listener that BaseActivity$$ViewInjector attaches to the home view; a click
 * calls BaseActivity.homeClick, which calls goBack.
 */
package com.dralera.android.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeClickListener extends DebouncingOnClickListener
{
	final BaseActivity$$ViewInjector injector;
	final BaseActivity activity;

	HomeClickListener(BaseActivity$$ViewInjector baseActivity$$ViewInjector,
			BaseActivity baseActivity)
	{
		injector = baseActivity$$ViewInjector;
		activity = baseActivity;
	}

	public void doClick(View view)
	{
		activity.homeClick(view);
	}
}
