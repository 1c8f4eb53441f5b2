/*
 * Shows a centered hour and minute picker dialog seeded from the alarm time saved in LibSettings.
 * onCreateDialog parses the saved "hour:minute" string into the hour and minute fields. The two
 * picker listeners keep those fields in step with the wheels. The confirm listener writes them
 * back, while the cancel listener leaves the saved time unchanged; both dismiss.
 */
package com.dralera.android.fragment.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.widget.SimpleNumberPicker;
import com.telvivia.tifenapp.R;

public class TimePickerFragment extends DialogFragment {

	/**
	 * Package-visible state shared with the picker listeners and the confirm listener.
	 */
	int hour, minute;

	public static TimePickerFragment newInstance() {
		TimePickerFragment f = new TimePickerFragment();
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_time_picker, null);
		View contentView = view.findViewById(R.id.contentView);
		// 12dp corner radius for the white panel, e.g. 36 px at density 3.0.
		float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				12, getResources().getDisplayMetrics());
		RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable(
				(int) radius, false, 0xFFFFFFFF);
		contentView.setBackgroundDrawable(drawable);

		// The saved value must hold a colon with an integer on each side, e.g. "7:30" gives index
		// 1, hour 7, minute 30; without a colon index is -1 and substring throws, and a non-number
		// throws NumberFormatException.
		final String savedTime = LibSettings.getAlarmExercise();
		int index = savedTime.indexOf(":");
		hour = Integer.valueOf(savedTime.substring(0, index));
		minute = Integer.valueOf(savedTime.substring(index + 1));

		SimpleNumberPicker numberPicker = (SimpleNumberPicker) view.findViewById(R.id.hour);
		// Hours range 0 to 23 and minutes 0 to 59; each value is set before its listener is
		// attached.
		numberPicker.setMinValue(0);
		numberPicker.setMaxValue(23);
		numberPicker.setValue(hour);
		numberPicker.setOnValueChangedListener(new HourChangeListener(this));
		SimpleNumberPicker numberPicker1 = (SimpleNumberPicker) view.findViewById(R.id.minute);
		numberPicker1.setMinValue(0);
		numberPicker1.setMaxValue(59);
		numberPicker1.setValue(minute);
		numberPicker1.setOnValueChangedListener(new MinuteChangeListener(this));

		final TextView cancelTxtView = (TextView) view
				.findViewById(R.id.cancle);

		// 24dp radius shared by both buttons: grey for cancel, yellow for confirm.
		float radius2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				24, getResources().getDisplayMetrics());
		RoundedBackgroundDrawable drawable2 = new RoundedBackgroundDrawable(
				(int) radius2, false, 0xFFDDDDDD);

		RoundedBackgroundDrawable drawable1 = new RoundedBackgroundDrawable(
				(int) radius2, false, 0xFFFFDC73);
		cancelTxtView.setOnClickListener(new TimePickerCancelListener(this));
		cancelTxtView.setBackgroundDrawable(drawable2);
		cancelTxtView.setTextColor(0xFF999999);

		final TextView confirmTxtView = (TextView) view
				.findViewById(R.id.confirm);
		confirmTxtView.setOnClickListener(new TimePickerConfirmListener(this));
		confirmTxtView.setBackgroundDrawable(drawable1);
		confirmTxtView.setTextColor(0xFFB28500);
		// Alpha 130 of 255 dims the screen behind the panel by about half.
		Drawable d = new ColorDrawable(0xFF000000);
		d.setAlpha(130);
		dialog.getWindow().setBackgroundDrawable(d);
		dialog.getWindow().setContentView(view);
		WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
		wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
		wlp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
}
