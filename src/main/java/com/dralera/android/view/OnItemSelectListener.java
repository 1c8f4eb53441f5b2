/*
 * Both methods default to doing nothing, so an implementor overrides only the one it uses and the
 * other call has no effect.
 */
package com.dralera.android.view;

/**
 * A tag of a TagLayout was picked: its position and the adapter's item there. Implementors use
 * one of the two names; TagLayout calls both.
 */
public interface OnItemSelectListener {

	default void onItemSelected(int position, Object data) {
	}

	default void onItemClick(int position, Object data) {
	}
}
