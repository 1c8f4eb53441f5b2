/*
 * NumberPicker whose value changes go to a NumberPickerValueListener, which receives this picker
 * typed as SimpleNumberPicker.
 */
package com.dralera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * NumberPicker that reports changes to a {@link NumberPickerValueListener}.
 */
public class SimpleNumberPicker extends NumberPicker {

	public SimpleNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnValueChangedListener(final NumberPickerValueListener listener) {
		// Installs a platform listener that forwards each change and passes this picker, not the
		// plain NumberPicker argument. It replaces any listener set on the picker before.
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				listener.onValueChanged(SimpleNumberPicker.this, oldVal, newVal);
			}
		});
	}
}
