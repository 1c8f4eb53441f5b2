package com.telvivia.tifenapp;

/**
 * Attribute sets of the app's own views, read by position: CircularProgressView is arc colour,
 * track colour, stroke width, initial progress (res/values/attrs_views.xml).
 */
public final class Styleable {
	public static final int[] CircularProgressView = R.styleable.CircularProgressView;
}
