/*
 * Sync listener that updates the feedback list when developer replies arrive: with an adapter
 * present it stops the refresh spinner, redraws and scrolls to the bottom.
 */
package com.dralera.android.activity;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedBackSyncListener implements SyncListener {
	final FeedBackActivity activity;

	FeedBackSyncListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveDevReply(List<Reply> arg0) {
		if(this.activity.adapter!=null){
			 this.activity.mSwipeRefreshLayout.setRefreshing(false);
			 this.activity.adapter.notifyDataSetChanged();
			 this.activity.scrollToBottom();
		}
	}

	/**
	 * Sent user replies need no list update here.
	 */
	@Override
	public void onSendUserReply(List<Reply> arg0) {
	}
}
