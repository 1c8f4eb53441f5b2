/*
 * An EditText that uses its right compound drawable as a clear button. The icon is taken from the
 * right slot at construction and hidden at once. It is then shown or hidden through
 * setClearDrawableVisible by the focus and text listeners attached in initClearIcon. A tap
 * released over the icon area empties the text.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class CleanableEditText extends EditText {

	private Drawable clearIcon;
	boolean clearShown;
	
	public CleanableEditText(Context context) {
		super(context);
		initClearIcon();
	}

	public CleanableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initClearIcon();
	}

	public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	private void initClearIcon() {
		Drawable[] arrayOfDrawable = getCompoundDrawables();
		// Index 2 is the right slot; if the layout sets no right drawable this is null and no icon
		// can appear.
		clearIcon = arrayOfDrawable[2];
		setOnFocusChangeListener(new ClearFocusListener(this));
		addTextChangedListener(new ClearTextWatcher(this));
		setClearDrawableVisible(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The span between the total right padding and the plain right padding is the area the
			// right drawable occupies.
			boolean touched = event.getX()> ( getWidth() - getTotalPaddingRight() ) && 
			event.getX() < ( getWidth() - getPaddingRight() );
			if ( touched ) {
				setText("");
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	protected void setClearDrawableVisible(boolean visible) {
		// The other three drawables are passed back unchanged, so only the right slot changes.
		Drawable clearIconRtl = visible ? clearIcon : null;
		setCompoundDrawables(
				getCompoundDrawables()[0],
				getCompoundDrawables()[1],
				clearIconRtl, 
				getCompoundDrawables()[3]);
	}
}
