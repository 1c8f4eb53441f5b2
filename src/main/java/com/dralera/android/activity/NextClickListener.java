/*
 * Debounced Butter Knife click listener that forwards a click to
 * TeachingMaterialSetting.nextClick, passing the clicked view along.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextClickListener extends DebouncingOnClickListener {
	final TeachingMaterialSetting$$ViewInjector injector;
	final TeachingMaterialSetting target;

	NextClickListener(TeachingMaterialSetting$$ViewInjector injector,
			TeachingMaterialSetting target) {
		this.injector = injector;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		this.target.nextClick(view);
	}
}
