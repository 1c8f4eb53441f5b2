/*
 * Adds nothing to TextView; it only gives tip-card text a class of its own for layouts.
 */
package com.dralera.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text of a tip card (a plain TextView).
 */
public class HolderTextView extends TextView {

	public HolderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
