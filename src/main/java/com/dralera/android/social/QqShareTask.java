/*
 * Runnable that QqShareManager posts to the main handler to perform a QQ chat share with prepared
 * parameters. uiListener is read when it runs, not when it is created.
 */
package com.dralera.android.social;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;

class QqShareTask implements Runnable {
	final QQShare qqShare;
	final Activity activity;
	final Bundle params;

	final QqShareManager owner;

	QqShareTask(QqShareManager owner, QQShare qqShare, Activity activity, Bundle params) {
		this.owner = owner;

		this.qqShare = qqShare;
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		qqShare.shareToQQ(activity, params, QqShareManager.uiListener);
	}

}
