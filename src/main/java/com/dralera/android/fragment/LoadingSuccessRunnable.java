/*
 * Passes the load result on to the fragment's loadingCallback if one is set; when there is no
 * callback, the success is dropped without any effect.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

class LoadingSuccessRunnable implements Runnable {
	final LoadingResultListener outer;
	final Bundle bundle;

	LoadingSuccessRunnable(LoadingResultListener outer, Bundle bundle) {
		this.outer = outer;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		if (outer.fragment.loadingCallback != null) {
			outer.fragment.loadingCallback.transform(bundle);
		}
	}
}
