/*
 * Watches the verification code field. While the user types, it switches between a 16sp style for
 * an empty field and an 18sp custom font. After each change, it enables the verify button only
 * when the text fits a six-digit pattern.
 */
package com.dralera.android.activity;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;

import com.dralera.android.util.RegexUtils;
import com.telvivia.tifenapp.R;

class VerifyCodeTextWatcher implements TextWatcher {

	final BindPhoneActivity activity;
	
	VerifyCodeTextWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }
	
	@Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            activity.input_vaild_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        } else {
            // The font is loaded from assets again on every change that leaves text in the field.
            Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/PillGothic300mgRegular.ttf");
            activity.input_vaild_code.setTypeface(tf);
            activity.input_vaild_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        }
    }
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// The pattern is one digit followed by five more at the end: "123456" passes, "12345" does
		// not.
		final String INPUT_PATTERN = "([0-9])\\d{5}$";
        String codeInput = s.toString();
        boolean isMatched = RegexUtils.matches(codeInput, INPUT_PATTERN);
        if (isMatched) {
            activity.vaild_code.setClickable(true);
            activity.vaild_code.setBackgroundResource(R.drawable.circle_btn_bg_selector);
        } else {
            // A non-matching code makes the button unclickable and gives it the pressed
            // background.
            activity.vaild_code.setClickable(false);
            activity.vaild_code.setBackgroundResource(R.drawable.circle_btn_bg_pressed);
        }
	}
}
