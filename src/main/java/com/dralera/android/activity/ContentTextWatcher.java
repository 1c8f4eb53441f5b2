package com.dralera.android.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.telvivia.tifenapp.R;

/**
 * Follows the text typed into a post: on the ask screen the send button turns blue once there is
 * text; on the edit screen the counter shows how many characters were typed.
 */
class ContentTextWatcher implements TextWatcher {
	private AskProblemActivity askActivity;
	private EditActivity editActivity;

	ContentTextWatcher(AskProblemActivity activity) {
		askActivity = activity;
	}

	ContentTextWatcher(EditActivity activity) {
		editActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (askActivity != null) {
			askActivity.sendbutton.setBackgroundResource(TextUtils.isEmpty(s.toString().trim())
					? R.drawable.circle_btn_pressed : R.drawable.circle_btn_bg_selector);
		} else {
			editActivity.count.setText(String.valueOf(s.length()));
		}
	}
}
