/*
 * Copies each new hour picker value into TimePickerFragment.hour, which the confirm listener later
 * saves.
 */
package com.dralera.android.fragment.dialog;

import com.dralera.widget.NumberPickerValueListener;
import com.dralera.widget.SimpleNumberPicker;

class HourChangeListener implements NumberPickerValueListener{
	final TimePickerFragment fragment;
	HourChangeListener(TimePickerFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onValueChanged(SimpleNumberPicker picker, int oldVal,
			int newVal) {
		fragment.hour = newVal;
	}

	
}
