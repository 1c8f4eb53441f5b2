/*
 * Setup button handler: applies the typed server and dismisses the dialog only when that succeeds,
 * so an invalid address can be corrected.
 */
package com.dralera.android.fragment.dialog;

import android.view.View;

class SetupClickListener implements View.OnClickListener {
	final DebugDialogFragment fragment;

	SetupClickListener(DebugDialogFragment debugDialogFragment) {
		fragment = debugDialogFragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.applyServerSettings()) {
			fragment.dismiss();
		}
	}
}
