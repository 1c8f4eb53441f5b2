/*
 * Decides whether the clear icon shows: it stores the decision in the edit text's clearShown flag
 * and then applies it through setClearDrawableVisible.
 */
package com.dralera.android.view;

import android.view.View;

/**
 * Shows CleanableEditText's clear icon while it has focus and holds text.
 */
class ClearFocusListener implements View.OnFocusChangeListener {
	final CleanableEditText editText;

	ClearFocusListener(CleanableEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Hidden when focus leaves even if text remains, and hidden on a focused but empty field.
		editText.clearShown = hasFocus && editText.getText().length() > 0;
		editText.setClearDrawableVisible(editText.clearShown);
	}
}
