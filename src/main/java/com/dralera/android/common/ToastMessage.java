/*
 * Integer constants holding drawable ids. ERROR, SAVE_FAILED and CROP_FAILED share one background,
 * so they look the same.
 */
package com.dralera.android.common;

import com.telvivia.tifenapp.R;

/**
 * Toast kinds for showMessage(String, int): the background each kind is shown on.
 */
public class ToastMessage {
	public static final int ERROR = R.drawable.supertoast_red;
	public static final int SAVE_FAILED = R.drawable.supertoast_red;
	public static final int CROP_FAILED = R.drawable.supertoast_red;
	public static final int WARNING = R.drawable.supertoast_blue;
}
