/*
 * Turns a tap in the share dialog into the matching SocialShare call, looking up the tapped
 * ShareItem through owner.adapter by position. QQ and QZONE both go to shareToQq, and WECHAT and
 * WECIRCLE both go to shareToWechat, told apart by the boolean argument. The dialog is dismissed
 * after the call.
 */
package com.dralera.android.social;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.log.AppLogger;

class ShareItemClickListener implements AdapterView.OnItemClickListener {

	final SocialShare owner;
	private final Dialog dialog;

	public ShareItemClickListener(SocialShare owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		ShareItem item = (ShareItem) owner.adapter.getItem(position);
		ShareTarget target = item.getTarget();
		switch (target) {
		case SMS:
			owner.shareBySms();
			break;

		case QQ:
			owner.shareToQq(false);
			break;

		case WECHAT:
			owner.shareToWechat(false);
			break;

		case SINA:
			owner.shareToWeibo();
			break;

		case QZONE:
			owner.shareToQq(true);
			break;

		case WECIRCLE:
			owner.shareToWechat(true);
			break;

		case MORE:
			owner.shareMore();
			break;

		default:
			break;
		}

		// Dismissal runs after the share call whatever the target was; an exception here is
		// logged, not passed back to the list view.
		try {
			dialog.dismiss();
		} catch (Exception e) {
			AppLogger.logException("[ShareWindow] error onItemClick ", e);
		}
	}
}
