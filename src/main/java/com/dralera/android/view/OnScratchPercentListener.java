/*
 * Callback told the integer percentage of a scratch surface that has been cleared.
 */
package com.dralera.android.view;

public interface OnScratchPercentListener {
	
	public void onPercentCleared(int percent);
}
