package com.dralera.android.view;

/**
 * A tag of a TagLayout was picked: its position and the adapter's item there.
 */
public interface OnItemSelectListener {
	void onItemSelected(int position, Object data);
}
