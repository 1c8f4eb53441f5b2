/*
 * onPositionSelected fans out to onSelected with the position and then to onClick; both default to
 * empty, so either can be overridden alone.
 */
package com.dralera.android.view;

/**
 * Stop picked on an AnimPointView. AnimPointView calls onPositionSelected; implementors take the
 * position as onSelected or just the event as onClick.
 */
public interface OnViewClickListener {

	default void onPositionSelected(int position) {
		onSelected(position);
		onClick();
	}

	default void onSelected(int position) {
	}

	default void onClick() {
	}
}
