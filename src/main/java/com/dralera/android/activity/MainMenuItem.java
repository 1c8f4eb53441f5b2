package com.dralera.android.activity;

// menu For Setting
public enum MainMenuItem {
	/**
	 * Adding or reordering constants changes their ordinal() values.
	 */
	MARKAPP, EXIT, FEEDBACK,
}
