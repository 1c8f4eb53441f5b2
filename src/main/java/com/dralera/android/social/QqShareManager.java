/*
 * Holds the QQ SDK instance and the share parameters in static fields that every instance and
 * QqShareBuilder share. share checks the target, title and summary, then builds a parameter
 * Bundle: QQ chat shares are posted to the main handler, while Qzone shares run on a new thread,
 * and both report to uiListener. login stores a ShareListener and starts SDK login; its result
 * flows through QqLoginListener and QqUserInfoListener back to that listener.
 */
package com.dralera.android.social;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.base.MainHandler;
import com.dralera.android.util.Logger2;

import java.util.ArrayList;

public class QqShareManager {

	static Context appContext = LibSettings.getContext();
	static Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", appContext);
	private static String appName = LibSettings.stageHandler.getAppName();

	/** 操作类型，5 为分享本地图片 */
	static int shareType = 1;
	/** 要分享的标题 */
	static String title = null;
	/** 点击标题后跳转的链接 */
	static String targetUrl = null;
	/** 要分享的摘要 */
	static String summary = null;
	/** 要分享图片的可以是本地或网络图片 */
	static String imageUrl = "http://cdn.app.example/static/img/app/" + AppInfo.getAppId() + ".png";
	/**
	 * Bit 2 hides the share window and is set or cleared on every share call; bit 1 only affects
	 * logging in shareToQQ.
	 */
	private static int displayFlags = 0;
	/** 隐藏分享操作的窗口 */
	private static boolean hideWindow = true;
	static IUiListener uiListener;
	/** 分享到qq */
	static QqShareType shareTarget = QqShareType.SHARETOQQ;
	static ShareListener listener;

	/**
	 * Only title and summary are checked, so targetUrl may be null. The flags and fields are
	 * static, so settings from an earlier share carry over to later ones.
	 */
	public void share(Activity activity) {
		if (hideWindow) {
			displayFlags |= 2;
		} else {
			displayFlags &= ~2;
		}
		if (shareTarget == QqShareType.SHARETOQQ) {
			if (title == null || summary == null) {
				Logger2.log("share", "you must set mTitle,mTargetUrl,mSummary");
			} else {
				shareToQQ(activity, title, targetUrl, summary, imageUrl);
			}
		} else {
			if (shareTarget == QqShareType.SHARETOQZONE) {
				if (title == null || summary == null) {
					Logger2.log("share", "you must set mTitle,mTargetUrl and mSummary");
				} else {
					shareToQzone(activity, title, targetUrl, summary, imageUrl);
				}
			} else {
				Logger2.log("share", "you must set mType");
			}
		}
	}

	/**
	 * The listener is stored statically, and onStart fires before the SDK login. A valid session
	 * is logged out first, so each login starts from a cleared session.
	 */
	public static void login(Activity activity, ShareListener listener) {
		QqShareManager.listener = listener;
		QqShareManager.listener.onStart();
		if (tencent.isSessionValid()) {
			logout();
		}
		tencent.login(activity, "all", new QqLoginListener());
		Logger2.log("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
	}

	/**
	 * Returns false no matter what the SDK logout did.
	 */
	public static boolean logout() {
		tencent.logout(appContext);
		return false;
	}

	private void shareToQQ(final Activity activity, String title, String targetUrl, String summary, String imageUrl) {

		if (tencent == null) {
			Logger2.log("mTencent == null");
		} else {
			Logger2.log(tencent.getQQToken().toString());
		}
		final QQShare qqShare = new QQShare(activity, tencent.getQQToken());
		final Bundle params = new Bundle();
		// Type 5 shares a local image: it sends no title, link or summary, and puts the path under
		// "imageLocalUrl" instead of "imageUrl".
		if (shareType != 5) {
			params.putString("title", title);
			if (targetUrl != null)
				params.putString("targetUrl", targetUrl);
			params.putString("summary", summary);
		}
		if (!TextUtils.isEmpty(imageUrl))
			params.putString(shareType == 5 ? "imageLocalUrl" : "imageUrl", imageUrl);
		params.putString("appName", appName);
		params.putInt("req_type", shareType);
		params.putInt("cflag", displayFlags);
		// When both bits are set, only "play window" is logged.
		if ((displayFlags & 1) != 0) {
			Logger2.log("QQSDKShare", "play window");
		} else if ((displayFlags & 2) != 0) {
			Logger2.log("QQSDKShare", "hide window");
		}
		Logger2.log(params.toString());
		MainHandler.getMainHandler().post(new QqShareTask(this, qqShare, activity, params));

	}

	private void shareToQzone(final Activity activity, String title, String targetUrl, String summary, String imageUrl) {
		final QzoneShare qzoneShare = new QzoneShare(activity, tencent.getQQToken());
		final Bundle params = new Bundle();
		params.putInt("req_type", shareType);
		params.putString("title", title);
		params.putString("summary", summary);
		// Type 6 sends no targetUrl.
		if (shareType != 6) {
			params.putString("targetUrl", targetUrl);
		}
		if (!TextUtils.isEmpty(imageUrl)) {
			params.putString("imageUrl", imageUrl);
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(imageUrl);
			// Putting a list under the same "imageUrl" key replaces the string put just before, so
			// the Bundle ends up holding the one-element list.
			params.putStringArrayList("imageUrl", imageUrls);
		}
		// Unlike the QQ chat share, which is posted to the main handler, the Qzone share runs on a
		// newly started thread.
		new Thread(new QzoneShareTask(this, qzoneShare, activity, params)).start();
	}

}
