// Stand-in for the QQ SDK's share to QQ (not served by Maven Central): QQ is not installed here, so a share answers "cancelled".
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class QQShare {
	public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
	public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;

	public QQShare(Context context, QQToken token) {
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		if (listener != null) {
			listener.onCancel();
		}
	}
}
