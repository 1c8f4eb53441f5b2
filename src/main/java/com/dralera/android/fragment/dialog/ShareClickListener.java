/*
 * The layout given at construction, not the clicked button, is what SocialShare is built on for
 * the shared image. The page name, texts and image type are all set before showShareGrid is called
 * last.
 */
package com.dralera.android.fragment.dialog;

import android.view.View;

import com.dralera.android.social.ShareContentType;
import com.dralera.android.social.SocialShare;

/**
 * The card's share button: shares a picture of the opened card.
 */
class ShareClickListener implements View.OnClickListener {
	final DialogScratchFragment fragment;
	final View layout;

	ShareClickListener(DialogScratchFragment fragment, View layout) {
		this.fragment = fragment;
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		SocialShare share = new SocialShare(fragment.getActivity(), layout);
		share.setPageName("刮刮卡");
		share.setText("分享", "刷题刮出了幸运卡，快来看看我的手气！");
		share.setShareType(ShareContentType.IMAGE);
		share.showShareGrid();
	}
}
