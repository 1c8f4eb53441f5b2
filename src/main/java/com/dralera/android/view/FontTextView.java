/*
 * Sets its typeface from a bundled font asset when built from XML; each instance loads the asset
 * anew.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's display font (assets/fonts/PillGothic300mgRegular.ttf).
 */
public class FontTextView extends TextView {

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/PillGothic300mgRegular.ttf"));
	}
}
