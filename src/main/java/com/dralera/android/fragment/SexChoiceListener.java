/*
 * The sex is stored and the Sync is queued with method 2 and login 1, the same pair
 * YearChoiceListener uses. initDate then runs right after queueing, without waiting for the
 * upload.
 */
package com.dralera.android.fragment;

import com.dralera.android.sync.Sync;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.view.dialog.ChoiceDialog;

/**
 * Stores the picked sex, queues a user-info upload and shows it on the profile.
 */
class SexChoiceListener implements ChoiceDialog.ChoiceDialogListener {
	final PersonInfoFragment fragment;
	final ChoiceDialog dialog;

	SexChoiceListener(PersonInfoFragment fragment, ChoiceDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onItemSelect(int index, String item) {
		dialog.dismiss();
		UserSession.setSex(item);
		Sync sync = new Sync();
		sync.setMethod(2);
		sync.setLogin(1);
		UserInfoSync.submit(sync);
		fragment.initDate();
	}
}
