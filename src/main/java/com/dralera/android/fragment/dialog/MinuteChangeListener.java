/*
 * Copies each new minute picker value into TimePickerFragment.minute, which the confirm listener
 * later saves.
 */
package com.dralera.android.fragment.dialog;

import com.dralera.widget.NumberPickerValueListener;
import com.dralera.widget.SimpleNumberPicker;

class MinuteChangeListener implements NumberPickerValueListener{
	final TimePickerFragment fragment;
	MinuteChangeListener(TimePickerFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onValueChanged(SimpleNumberPicker picker, int oldVal,
			int newVal) {
		fragment.minute = newVal;
	}

	
}
