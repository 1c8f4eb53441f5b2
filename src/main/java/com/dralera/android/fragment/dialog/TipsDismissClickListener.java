/*
 * The preference key is the "tag" string from the bundle handed in, so each tip is remembered on
 * its own. The flag is written before the dismiss.
 */
package com.dralera.android.fragment.dialog;

import android.os.Bundle;
import android.view.View;

/**
 * Closes the tip and marks its tag as shown (commit writes synchronously).
 */
class TipsDismissClickListener implements View.OnClickListener {
	final DialogScreenFragment fragment;
	final Bundle args;

	TipsDismissClickListener(DialogScreenFragment fragment, Bundle args) {
		this.fragment = fragment;
		this.args = args;
	}

	@Override
	public void onClick(View v) {
		fragment.getSP().edit().putBoolean(args.getString("tag"), true).commit();
		fragment.dismiss();
	}
}
