/*
 * Reacts to menu events from the web page's JS menu for WebContainerActivity. onInvalidate queues
 * a MenuInvalidator through the activity's post so the options menu is rebuilt. onMenuAction
 * dispatches on the action string: QQ opens a chat for the given number, LINK opens a URL either
 * with an outside app or in a new WebContainerActivity, and SHARE shares the WebView as an image.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dralera.android.social.ShareContentType;
import com.dralera.android.social.SocialShare;
import com.dralera.jsmenu.InvalidateMenuListener;
import com.dralera.jsmenu.MenuAction;
import com.dralera.entity.JSMenu;

import java.util.List;

class WebMenuHandler implements InvalidateMenuListener {
	final WebContainerActivity activity;

	WebMenuHandler(WebContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInvalidate() {
		this.activity.post(new MenuInvalidator(this));
	}

	@Override
	public void onMenuAction(JSMenu menu) {
		String action = menu.getAction();
		String data = menu.getData();
		// An action that matches none of QQ, LINK or SHARE does nothing.
		if (MenuAction.QQ.matches(action)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + data));
			// Flags 0 lists every activity able to open the mqqwpa link.
			List<ResolveInfo> apps = this.activity.getPackageManager().queryIntentActivities(intent, 0);
			// Fall back to the web chat page when no QQ client can handle the intent
			if (apps == null || apps.size() == 0) {
				intent.setData(Uri.parse(
					"http://crm2.qq.com/page/portalpage/wpa.php?uin="
						+ data
						+ "&aty=0&a=0&curl=&ty=1"));
			}
			this.activity.startActivity(intent);
		} else if (MenuAction.LINK.matches(action)) {
			Uri uri = Uri.parse((data.startsWith("http://") || data.startsWith("https://") ? "" : "http://")
				+ data);
			// isSystemOpen picks between a plain ACTION_VIEW intent and an in-app
			// WebContainerActivity that receives the URL, title and refresh flag as extras.
			if (menu.isSystemOpen()) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(uri);
				this.activity.startActivity(intent);
			} else {
				Intent intent = new Intent(this.activity, WebContainerActivity.class);
				intent.putExtra("tag_url", uri.toString());
				intent.putExtra("tag_title", menu.getTitle());
				intent.putExtra("tag_refresh", true);
				this.activity.startActivity(intent);
			}
		} else if (MenuAction.SHARE.matches(action)) {
			try {
				// The WebView is handed to SocialShare together with the IMAGE type; the menu
				// title becomes the share text.
				SocialShare share = new SocialShare(this.activity,
					this.activity.mWebView);
				share.setPageName("学习计划");
				share.setText("分享", menu.getTitle());
				share.setShareType(ShareContentType.IMAGE);
				share.showShareGrid();
			} catch (Exception e) {
				// Any exception while preparing or showing the share is only printed, and the
				// activity stays as it was.
				e.printStackTrace();
			}
		}

	}
}
