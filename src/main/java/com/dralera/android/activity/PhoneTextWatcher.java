package com.dralera.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dralera.android.util.RegexUtils;
import com.telvivia.tifenapp.R;

/**
 * Shows the next-step button as active while the phone box holds a mobile number. The button
 * stays clickable either way, so a wrong number still gets the hint toast.
 */
class PhoneTextWatcher implements TextWatcher {

	final BindPhoneActivity activity;

	PhoneTextWatcher(BindPhoneActivity activity) {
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
		activity.phone_login_btn.setBackgroundResource(RegexUtils.isMobileNumber(s.toString())
				? R.drawable.circle_btn_bg_selector : R.drawable.circle_btn_bg_pressed);
	}
}
