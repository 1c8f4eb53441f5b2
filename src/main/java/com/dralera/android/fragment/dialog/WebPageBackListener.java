/*
 * Back action for the web page dialog: calls Logger2.report, then dismisses whichever
 * DialogFragment it was given.
 */
package com.dralera.android.fragment.dialog;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.dralera.android.util.Logger2;
import com.dralera.android.view.ViewActionListener;

class WebPageBackListener implements ViewActionListener {

	final DialogFragment fragment;

	WebPageBackListener(DialogFragment fragment) {
		this.fragment = fragment;
	}
   
	@Override
	public void onViewAction(View v) {
		Logger2.report();
		fragment.dismiss();
		
	}
	

}
