/*
 * Debounced click listener that BaseActivity$$ViewInjector attaches to the title view; a click
 * calls BaseActivity.titleClick, which calls goBack.
 */
package com.dralera.android.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TitleClickListener extends DebouncingOnClickListener
{
	final BaseActivity$$ViewInjector injector;
	final BaseActivity activity;

	TitleClickListener(BaseActivity$$ViewInjector baseActivity$$ViewInjector,
			BaseActivity baseActivity)
	{
		injector = baseActivity$$ViewInjector;
		activity = baseActivity;
	}

	public void doClick(View view)
	{
		activity.titleClick(view);
	}
}
