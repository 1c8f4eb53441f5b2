/*
 * Debounced Butter Knife click listener that forwards a click to
 * TaskTipActivity.setOnClickTaskStart, ignoring which view was clicked.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskStartClickListener extends DebouncingOnClickListener
{
	final TaskTipActivity$$ViewInjector injector;
	final TaskTipActivity target;

	TaskStartClickListener(TaskTipActivity$$ViewInjector injector, TaskTipActivity target)
	{
		super();
		this.injector = injector;
		this.target = target;
	}

	@Override
	public void doClick(View view)
	{
		this.target.setOnClickTaskStart();
	}
}
