/*
 * Receives the result bundle of a notification update task and posts it to the activity as a
 * NotifyUpdateResultRunnable, which reads this callback's activity and dialog.
 */
package com.dralera.android.activity;

import android.os.Bundle;

import com.dralera.android.base.BundleTransformer;
import com.dralera.android.view.LoadingDialog;

/**
 * 处理网络反应的结果
 * 
 */
class NotifyTaskCallback implements BundleTransformer {

	NotifyTaskCallback(NotifyActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public Bundle transform(Bundle bundle) {
		// 发送给主线程处理
		activity.post(new NotifyUpdateResultRunnable(this, bundle));
		// Returns null because the result is consumed here rather than passed on.
		return null;
	}

	final NotifyActivity activity;
	final LoadingDialog dialog;
}
