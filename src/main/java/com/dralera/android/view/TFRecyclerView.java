/*
 * Has only the constructor that layout inflation uses; getVerticalOffset exposes RecyclerView's
 * protected scroll offset so callers outside the class can read it.
 */
package com.dralera.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The app's RecyclerView, inflated from layouts.
 */
public class TFRecyclerView extends RecyclerView {

	public TFRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** How far the list has scrolled down, in pixels. */
	public int getVerticalOffset() {
		return computeVerticalScrollOffset();
	}
}
