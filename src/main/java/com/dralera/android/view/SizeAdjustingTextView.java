/*
 * maxTextSize holds the size last set, in pixels. fit measures the text with a copy of the view's
 * paint and steps the size down 1 px until it fits the width minus padding or reaches half of
 * maxTextSize; with 40 px set, the smallest is 20 px. It runs when the size, the text or the width
 * changes.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Single-line label that shrinks its text (down to half the set size) until it fits the width.
 */
public class SizeAdjustingTextView extends TextView {

	private float maxTextSize;

	public SizeAdjustingTextView(Context context) {
		this(context, null);
	}

	public SizeAdjustingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		maxTextSize = getTextSize();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		maxTextSize = getTextSize();
		fit(getWidth());
	}

	private void fit(int width) {
		int available = width - getPaddingLeft() - getPaddingRight();
		// A width of 0 (before layout) or a maxTextSize of 0 (before the constructor sets it)
		// leaves the size alone.
		if (available <= 0 || maxTextSize == 0) {
			return;
		}
		// A copy, so trial sizes don't touch the view's own paint.
		Paint paint = new Paint(getPaint());
		float size = maxTextSize;
		paint.setTextSize(size);
		while (size > maxTextSize / 2 && paint.measureText(getText().toString()) > available) {
			size -= 1;
			paint.setTextSize(size);
		}
		// Set through super, so maxTextSize keeps the set size and a later, wider fit can grow
		// back to it.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit(w);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		fit(getWidth());
	}
}
