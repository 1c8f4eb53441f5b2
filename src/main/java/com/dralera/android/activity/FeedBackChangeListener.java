/*
 * Conversation change listener that, once the activity's adapter exists, stops the refresh
 * spinner, redraws the list and scrolls to the newest entry.
 */
package com.dralera.android.activity;

import com.umeng.fb.model.Conversation;

class FeedBackChangeListener implements Conversation.OnChangeListener {
	final FeedBackActivity activity;
	
	FeedBackChangeListener(FeedBackActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onChange() {
         // Without an adapter the list isn't set up yet, so the change is ignored.
         if(this.activity.adapter!=null){
        	this.activity.mSwipeRefreshLayout.setRefreshing(false);
			this.activity.adapter.notifyDataSetChanged();
			this.activity.scrollToBottom();
         }
	}
}
