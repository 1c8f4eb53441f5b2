/*
 * Routes a LoadingFragment's load result. A non-null bundle is treated as a failure and posted at
 * once. A null one is treated as success and handed on after a 500 ms delay. The method always
 * returns null.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

import com.dralera.android.base.BundleTransformer;

class LoadingResultListener implements BundleTransformer {
	final LoadingFragment fragment;

	LoadingResultListener(LoadingFragment loadingFragment) {
		this.fragment = loadingFragment;
	}

	@Override
	public Bundle transform(Bundle bundle) {
		if (bundle != null) {
			fragment.postTask(new LoadingFailureRunnable(this, bundle));
		} else {
			Runnable task = new LoadingSuccessRunnable(this, bundle);
			fragment.postDelayedTask(task, 500);
		}
		return null;
	}
}
