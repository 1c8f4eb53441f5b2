/*
 * Watches the comment input while it holds a reply prefix, and drops the reply state as soon as
 * the user edits into that prefix.
 */
package com.dralera.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvivia.tifenapp.R;

class AtPrefixWatcher implements TextWatcher {
	final CommentQActivity activity;
	private String prefix;

	AtPrefixWatcher(CommentQActivity commentqactivity) {
		activity = commentqactivity;
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

	}

	/**
	 * setPrefix must be called before the first text change, because afterTextChanged reads
	 * prefix.length().
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Example: with prefix "@Tom " and text "@To", startsWith fails. The reply target is
		// cleared, the box is emptied, the activity's textWatcher is detached and the text colour
		// is reset.
		if (editable.toString().length() < prefix.length()
				|| !editable.toString().startsWith(prefix)) {
			activity.atInfo = null;
			editable.clear();
			activity.sendedit.removeTextChangedListener(activity.textWatcher);
			activity.sendedit.setTextColor(activity.getResources().getColor(
					R.color.text_color_lv2));
		}
	}
}
