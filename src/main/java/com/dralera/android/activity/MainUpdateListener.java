/*
 * Receives the Umeng update check result and stores in the static LibSettings.enabled whether an
 * update exists. Status 0 sets it true and status 1 sets it false. Any other status leaves the
 * previous value untouched.
 */
package com.dralera.android.activity;

import com.dralera.android.LibSettings;
import com.dralera.android.util.Logger2;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MainUpdateListener implements UmengUpdateListener {

	MainUpdateListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			Logger2.info("onUpdateReturned : UpdateStatus.Yes");
			LibSettings.enabled = (true);
			break;
		case 1: // has no update
			Logger2.info("onUpdateReturned : UpdateStatus.No");
			LibSettings.enabled = (false);
			break;
		default:
			break;
		}
	}

	final MainActivity activity;

}
