/*
 * Watches connectivity broadcasts and reads the network type from NetworkUtil. Type 0 shows a
 * disconnection toast and calls the optional listener, at most once per 60-second window,
 * throttled by the static canNotify flag and NetworkCheckTimer. Types 1 and 2 go to the listener
 * on every broadcast, and other types are ignored.
 */
package com.dralera.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.dralera.android.util.ToastUtil;
import com.dralera.android.web.NetworkUtil;
import com.telvivia.tifenapp.R;

public class NetworkReceiver extends BroadcastReceiver {

	private NetworkStateListener listener;

	/**
	 * Runs 60 s with 5 s ticks; only its finish matters, because that resets canNotify.
	 */
	private CountDownTimer timer = new NetworkCheckTimer(this, 60 * 1000, 5 * 1000);
	
	/**
	 * Static, so every NetworkReceiver instance shares this throttle, while each instance has its
	 * own timer.
	 */
	static boolean canNotify = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		int networkType = NetworkUtil.getNetworkType(context);
		if(networkType == 0 && canNotify){
			// The flag is cleared before the timer starts, so another type-0 broadcast within 60 s
			// shows no toast and does not reach the listener.
			canNotify=false;
			timer.start() ;
			ToastUtil.show("用户网络已断，检查网络", R.drawable.supertoast_blue);
			if(listener!=null){
				listener.onNetworkChanged(networkType);
			}
		
		}
		if((networkType == 1 || networkType == 2) &&listener!=null ){
			listener.onNetworkChanged(networkType);
		
		}
	}
	
	public void setStateListener(NetworkStateListener listener){
		this.listener = listener;
	}

}
