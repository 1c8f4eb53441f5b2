/*
 * Click listener for the blur tip's OK button that dismisses the owning BlurTipFragment.
 */
package com.dralera.android.fragment.dialog;

import android.view.View;

class BlurTipOkListener implements View.OnClickListener {

	final BlurTipFragment fragment;

	BlurTipOkListener(BlurTipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismissTip();
	}

}
