/*
 * Dismisses the time picker without saving the hour and minute.
 */
package com.dralera.android.fragment.dialog;

import android.view.View;

class TimePickerCancelListener implements View.OnClickListener{
	final TimePickerFragment fragment;
	TimePickerCancelListener(TimePickerFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}

}
