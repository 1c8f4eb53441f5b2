/*
 * Parses a JSON share request and opens the share grid for WebContainerActivity. A "link" request
 * shares title and URL as web content and a "text" request shares plain text; both need "type" and
 * "title".
 */
package com.dralera.android.activity;

import com.dralera.android.log.AppLogger;
import com.dralera.android.social.ShareContentType;
import com.dralera.android.social.SocialShare;

import org.json.JSONObject;

class ShareRunnable implements Runnable {
	final WebContainerActivity activity;
	final String json;

	ShareRunnable(WebContainerActivity activity, String json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		try {
			JSONObject data = new JSONObject(this.json);

			SocialShare share = new SocialShare(this.activity);

			String type = data.getString("type");
			String title = data.getString("title");

			// Any other type leaves the SocialShare unconfigured, yet the log call and
			// showShareGrid below still run.
			if ("link".equals(type)) {
				String url = data.getString("link");
				share.setShareType(ShareContentType.WEB);
				share.setPageName("网页分享_调用");
				share.setContent("分享", title, url);
			} else if ("text".equals(type)) {
				String text = data.getString("text");
				share.setShareType(ShareContentType.TEXT);
				share.setPageName("通知-文字");
				share.setText("分享", text);
			}

			AppLogger.logAction("share", "网页分享_点击调用", null);
			share.showShareGrid();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
