/*
 * Both callbacks default to empty, so overriding just one leaves the other call without effect.
 */
package com.dralera.android.view;

/**
 * A tab of a ShortIndicatorView was picked. Implementors use one of the two names; the view calls
 * both.
 */
public interface PageIndexListener {

	default void onIndexSelected(int index) {
	}

	default void onPageIndexChanged(int index) {
	}
}
