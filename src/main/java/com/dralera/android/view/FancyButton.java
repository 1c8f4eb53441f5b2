/*
 * A plain Button plus one helper that puts a drawable resource left of the text.
 */
package com.dralera.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Action-bar button showing a text, an icon left of it, or both.
 */
public class FancyButton extends Button {

	public FancyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIconResource(int res) {
		// The zeros for the other sides remove any top, right or bottom drawable.
		setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
	}
}
