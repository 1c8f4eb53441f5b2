/*
 * Dismisses the choice dialog when the area around the list is tapped.
 */
package com.dralera.android.fragment.dialog;

import android.view.View;

class ChoiceListBackgroundListener implements View.OnClickListener {

	final ChoiceListFragment fragment;

	ChoiceListBackgroundListener(ChoiceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}
	

}
