/*
 * Reloads the main activity's class fragment when a network change reports flag 1 or 2. Any other
 * flag, or a fragment that is still null, is ignored.
 */
package com.dralera.android.activity;

import com.dralera.android.receiver.NetworkStateListener;

class MainNetworkReceiverListener implements NetworkStateListener {

	MainNetworkReceiverListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkChanged(int networkFlag) {
		if (networkFlag == 1 || networkFlag == 2) {
			if (activity.classFragment != null) {
				activity.classFragment.reload();
			}
		}
	}

	final MainActivity activity;

}
