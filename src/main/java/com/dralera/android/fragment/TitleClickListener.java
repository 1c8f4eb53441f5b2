/*
 * Calls the held fragment's goBack on every click, whichever view was clicked.
 */
package com.dralera.android.fragment;

import android.view.View;

/**
 * A click on the title of a BaseThemeFragment leads back, as the title does in BaseActivity.
 */
class TitleClickListener implements View.OnClickListener {

	final BaseThemeFragment fragment;

	TitleClickListener(BaseThemeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goBack();
	}
}
