/*
 * Builds its two children in code, stacked vertically and centred; setImage and setMessage (and
 * its alias setText) fill them.
 */
package com.dralera.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "Nothing here" placeholder: an image above a line of text, centred.
 */
public class EmptyView extends LinearLayout {

	private final ImageView image;
	private final TextView text;

	public EmptyView(Context context) {
		// Forwards with null attributes so both constructors share one setup.
		this(context, null);
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		image = new ImageView(context);
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		// 20 raw pixels, not dp, between the image and the text.
		text.setPadding(0, 20, 0, 0);
		// Opaque mid grey.
		text.setTextColor(0xFF999999);
		addView(image);
		addView(text);
	}

	public void setImage(int res) {
		image.setImageResource(res);
	}

	public void setMessage(String message) {
		text.setText(message);
	}

	public void setText(String message) {
		setMessage(message);
	}
}
