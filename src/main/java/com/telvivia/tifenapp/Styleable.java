/*
 * Re-exports generated R.styleable arrays and indices under one class, so view code can read them
 * as Styleable members instead of naming the R class.
 */
package com.telvivia.tifenapp;

/**
 * Attribute sets of the app's own views, read by position: CircularProgressView is arc colour,
 * track colour, stroke width, initial progress (res/values/attrs_views.xml).
 */
public final class Styleable {
	public static final int[] CircularProgressView = R.styleable.CircularProgressView;
	/** OnlyTextView (res/values/attrs_plan.xml). */
	public static final int[] OnlyTextView = R.styleable.OnlyTextView;
	/**
	 * Indices into the OnlyTextView array, used when reading a TypedArray.
	 */
	public static final int OnlyTextView_otTextColor = R.styleable.OnlyTextView_otTextColor,
			OnlyTextView_otTextSize = R.styleable.OnlyTextView_otTextSize,
			OnlyTextView_otText = R.styleable.OnlyTextView_otText, OnlyTextView_otFont = R.styleable.OnlyTextView_otFont;
}
