// Stand-in for the Weibo SDK's sign-in handler (not served by Maven Central): Weibo is not
// available here, so every sign-in answers "cancelled".
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorize(WeiboAuthListener listener) {
		listener.onCancel();
	}

	/**
	 * Drops the result; the real SDK passes it on.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
