/*
 * Callback used by SimpleNumberPicker to report a value change, with the old and new values.
 */
package com.dralera.widget;

/**
 * Told when the value of a {@link SimpleNumberPicker} changes.
 */
public interface NumberPickerValueListener {
	void onValueChanged(SimpleNumberPicker picker, int oldVal, int newVal);
}
