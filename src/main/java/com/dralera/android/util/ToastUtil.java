/*
 * Shows short toasts built from a plain TextView instead of the default toast layout. The static
 * field keeps at most one toast alive: every show cancels the previous one, then builds, stores
 * and shows a new one on the application context from LibSettings.
 */
package com.dralera.android.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.dralera.android.LibSettings;
import com.telvivia.tifenapp.R;

/**
 * App-wide toast on the application context: a line of white text on the given background
 * drawable (R.drawable.supertoast_blue for information, supertoast_red for errors). A new toast
 * replaces the one still showing.
 */
public class ToastUtil {
	private static Toast toast;

	public static void show(String message, int backgroundRes) {
		// Cancelling first means two quick calls replace each other instead of queueing one after
		// the other.
		cancel();
		TextView text = new TextView(LibSettings.getContext());
		text.setText(message);
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		text.setBackgroundResource(backgroundRes);
		// 12 dp of side padding and half of that above and below, converted by DensityUtils for
		// this screen's density.
		int padding = DensityUtils.dpToPx(text.getContext(), 12);
		text.setPadding(padding, padding / 2, padding, padding / 2);
		toast = new Toast(LibSettings.getContext());
		toast.setView(text);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void showToast(String message, int backgroundRes) {
		show(message, backgroundRes);
	}

	/**
	 * The activity is not used; the toast always gets the blue information background.
	 */
	public static void show(Activity activity, String message) {
		show(message, R.drawable.supertoast_blue);
	}

	public static void cancel() {
		if (toast != null) {
			toast.cancel();
			// Cleared so that a second cancel, or the next show, finds nothing left to cancel.
			toast = null;
		}
	}
}
