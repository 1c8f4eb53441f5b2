/*
 * Callback that NetworkReceiver calls with the network type, which is 0, 1 or 2 in the calling
 * code.
 */
package com.dralera.android.receiver;

public interface NetworkStateListener {
	
	void onNetworkChanged(int newState);

}
