/*
 * One-method callback that LoadingDialog.run calls right after dismissing.
 */
package com.dralera.android.view;

/**
 * Run by LoadingDialog after its result has been shown and it has closed.
 */
public interface BackCallback {
	void postGoBack();
}
