package com.dralera.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The send button takes clicks only while the text field holds text.
 */
class SendEditWatcher implements TextWatcher {
	final CaptureProblemActivity activity;

	SendEditWatcher(CaptureProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.send.setClickable(s.length() > 0);
	}
}
