/*
 * Runnable that performs a Qzone share with prepared parameters on the thread QqShareManager
 * starts for it. QqShareManager.uiListener is read when it runs.
 */
package com.dralera.android.social;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QzoneShare;

class QzoneShareTask implements Runnable {
	final QzoneShare qzoneShare;
	final Activity activity;
	final Bundle params;
	final QqShareManager owner;

	QzoneShareTask(QqShareManager owner, QzoneShare qzoneShare, Activity activity, Bundle params) {
		this.owner = owner;
		this.qzoneShare = qzoneShare;
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		qzoneShare.shareToQzone(activity, params, QqShareManager.uiListener);
	}

}
