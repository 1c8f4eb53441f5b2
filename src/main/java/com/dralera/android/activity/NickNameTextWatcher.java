/*
 * Keeps the nickname screen's options menu in step with the text field. Every edit ends in a
 * refreshMenu call on the activity; the other two TextWatcher hooks do nothing.
 */
package com.dralera.android.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NickNameTextWatcher implements TextWatcher {

    final ProfileNickNameActivity activity;

    NickNameTextWatcher(ProfileNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.refreshMenu();
    }
}
