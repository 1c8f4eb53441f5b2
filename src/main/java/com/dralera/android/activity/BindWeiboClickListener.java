/*
 * Debounced Butter Knife click listener that forwards a click to
 * ZhangHaoBindActivity.bindWeiBoClick, ignoring which view was clicked.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindWeiboClickListener extends DebouncingOnClickListener {
	final ZhangHaoBindActivity$$ViewInjector injector;
	final ZhangHaoBindActivity target;

	BindWeiboClickListener(ZhangHaoBindActivity$$ViewInjector injector,
			ZhangHaoBindActivity target) {
		this.injector = injector;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		this.target.bindWeiBoClick();
	}
}
