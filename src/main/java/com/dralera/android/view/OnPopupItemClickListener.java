/*
 * A single-method callback, so a lambda can serve as the listener.
 */
package com.dralera.android.view;

/**
 * An item of a title popup was picked: its position and label.
 */
public interface OnPopupItemClickListener {
	void onPopupItemClick(int position, String item);
}
