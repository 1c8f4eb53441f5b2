/*
 * Fluent setters that write directly into QqShareManager's static fields. The values therefore
 * persist across builders until they are overwritten, and build only creates a manager that reads
 * those statics.
 */
package com.dralera.android.social;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.dralera.android.AppInfo;

public class QqShareBuilder {

	/** 分享到qq类型 */
	public QqShareBuilder setShareTarget(QqShareType target) {
		QqShareManager.shareTarget = target;
		return this;
	}

	public QqShareBuilder setShareType(int type) {
		QqShareManager.shareType = type;
		return this;
	}

	public QqShareBuilder setTitle(String title) {
		QqShareManager.title = title;
		return this;
	}

	public QqShareBuilder setTargetUrl(String targetUrl) {
		QqShareManager.targetUrl = targetUrl;
		return this;
	}

	public QqShareBuilder setSummary(String summary) {
		QqShareManager.summary = summary;
		return this;
	}

	public QqShareBuilder setImageUrl(String imageUrl) {
		// A null or empty URL restores the default app icon URL derived from the app id, the same
		// default QqShareManager starts with.
		if (!TextUtils.isEmpty(imageUrl)) {
			QqShareManager.imageUrl = imageUrl;
		} else {
			QqShareManager.imageUrl = "http://cdn.app.example/static/img/app/" + AppInfo.getAppId() + ".png";
		}
		return this;
	}

	public QqShareBuilder setListener(IUiListener listener) {
		QqShareManager.uiListener = listener;
		return this;
	}

	public QqShareManager build() {
		return new QqShareManager();
	}

	/**
	 * Builds a manager, starts the share at once, and returns the manager.
	 */
	public QqShareManager share(Activity activity) {
		QqShareManager manager = build();
		manager.share(activity);
		return manager;
	}
}
