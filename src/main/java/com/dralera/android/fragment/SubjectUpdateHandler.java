/*
 * UpdateTargetCallback receives the subject and dialog and handles the reply. This class only
 * supplies refresh, which redraws the fragment's profile through initDate.
 */
package com.dralera.android.fragment;

import com.dralera.android.activity.UpdateTargetCallback;
import com.dralera.android.view.LoadingDialog;

/**
 * Reply to PersonInfoFragment's target-subject save: on success the subject is stored and shown.
 */
class SubjectUpdateHandler extends UpdateTargetCallback {
	final PersonInfoFragment fragment;

	SubjectUpdateHandler(PersonInfoFragment fragment, String requestName, String subject, LoadingDialog dialog) {
		super(requestName, subject, dialog);
		this.fragment = fragment;
	}

	@Override
	protected void refresh() {
		fragment.initDate();
	}
}
