/*
 * Receives the QQ login result. On completion it requests the user's profile with the current
 * token through QqUserInfoListener; an error or cancel reaches QqShareManager.listener as onError.
 */
package com.dralera.android.social;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * defined for QQ login
 */
final class QqLoginListener implements IUiListener {

	@Override
	public void onError(UiError arg0) {
		QqShareManager.listener.onError();

	}

	@Override
	public void onComplete(final Object value) {

		new UserInfo(QqShareManager.appContext, QqShareManager.tencent.getQQToken()).getUserInfo(new QqUserInfoListener(
				this, value));
	}

	@Override
	public void onCancel() {
		QqShareManager.listener.onError();

	}
}
