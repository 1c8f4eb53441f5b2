/*
 * Reruns the edit text's focus-change listener on each text change, so the clear icon follows
 * typing by the same rule as focus changes.
 */
package com.dralera.android.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates CleanableEditText's clear icon as the text changes.
 */
class ClearTextWatcher implements TextWatcher {
	final CleanableEditText editText;

	ClearTextWatcher(CleanableEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Passes the current focus, so typing into a focused field shows the icon and deleting the
		// last character hides it; a focus listener must already be set on the edit text.
		editText.getOnFocusChangeListener().onFocusChange(editText, editText.hasFocus());
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
