/*
 * Ties the button's alpha to its pressed state.
 */
package com.dralera.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose content fades to half while it is pressed.
 */
public class FadeContentButton extends Button {

	public FadeContentButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Runs on every drawable state change, so the alpha follows each press and release; the
		// whole view fades, background included.
		setAlpha(isPressed() ? 0.5f : 1f);
	}
}
