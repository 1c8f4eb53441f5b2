/*
 * Saves the picked time, asks a BaseActivity host to reload its data, then closes the picker.
 */
package com.dralera.android.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;

class TimePickerConfirmListener implements View.OnClickListener{
	final TimePickerFragment fragment;
	TimePickerConfirmListener(TimePickerFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Stored unpadded as hour:minute, e.g. 7 and 5 give "7:5", which TimePickerFragment parses
		// back by splitting on the colon.
		LibSettings.setAlarmExercise(fragment.hour + ":" + fragment.minute);
		FragmentActivity activity = fragment.getActivity();
		// Host activities of any other type get no reload.
		if(activity instanceof BaseActivity){
			BaseActivity act = (BaseActivity)activity;
			act.onInitData((Bundle)null);
		}
		fragment.dismiss();
	}

}
