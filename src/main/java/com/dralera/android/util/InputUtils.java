/*
 * Closes the soft keyboard for an input field, and tests whether any of several strings is null or
 * empty.
 */
package com.dralera.android.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Helpers for the sign-in forms: closing the soft keyboard and checking for empty fields.
 */
public class InputUtils {

	public static void hideSoftInput(Activity activity, EditText input) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The field's window token identifies the window whose keyboard is hidden, so the field
		// must be attached to a window.
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}

	/**
	 * With no arguments the loop never runs and the result is false; a single null or "" makes it
	 * true.
	 */
	public static boolean isAnyEmpty(String... values) {
		for (String value : values) {
			if (TextUtils.isEmpty(value)) {
				return true;
			}
		}
		return false;
	}
}
