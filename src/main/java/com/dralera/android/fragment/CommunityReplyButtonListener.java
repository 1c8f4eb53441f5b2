/*
 * Click handler that replays the click on the view holder's qReply view through performClick, so
 * the reply action is handled by qReply's own listener.
 */
package com.dralera.android.fragment;

import android.view.View;

class CommunityReplyButtonListener implements
		View.OnClickListener {
	final CommunityFragment$AskParallaxRecyclerAdapter adapter;
	final CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder holder;

	CommunityReplyButtonListener(
			CommunityFragment$AskParallaxRecyclerAdapter parallaxRecyclerAdapter,
			CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder viewHolder) {
		adapter = parallaxRecyclerAdapter;
		holder = viewHolder;
	}

	@Override
	public void onClick(View v) {
		holder.qReply.performClick();
	}
}
