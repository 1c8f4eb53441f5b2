/*
 * Returns the drawable id shown for an empty list; get is the same call.
 */
package com.dralera.android.util;

import com.telvivia.tifenapp.R;

/**
 * The picture of an empty list.
 */
public class EmptyImages {

	public static int getImage() {
		return R.drawable.list_empty_icon;
	}

	public static int get() {
		return getImage();
	}
}
