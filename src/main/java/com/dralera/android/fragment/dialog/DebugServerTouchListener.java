/*
 * Treats touches on the server field's trailing clear icon as a clear button and leaves other
 * touches to the field.
 */
package com.dralera.android.fragment.dialog;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class DebugServerTouchListener implements View.OnTouchListener {
	final DebugDialogFragment fragment;
	final Drawable clearIcon;

	DebugServerTouchListener(DebugDialogFragment debugDialogFragment,
			Drawable deleteDrawable) {
		fragment = debugDialogFragment;
		clearIcon = deleteDrawable;
	}

	// A touch on the trailing clear icon resets the server field.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The hit area starts at width minus right padding minus icon width; for example, width
		// 600, padding 20 and icon 48 give x > 532.
		if ((clearIcon != null)
				&& (event.getX() > v.getWidth() - v.getPaddingRight() - clearIcon
						.getIntrinsicWidth())) {
			// 1 is MotionEvent.ACTION_UP, so the field resets to a scheme prefix on release. Every
			// event in the icon area is consumed, so the field ignores it.
			if (event.getAction() == 1) {
				fragment.serverInput.setText("http://");
			}
			return true;
		}
		return false;
	}
}
