/*
 * Forwards a click to the row's qReply view by calling performClick on it. That view's own click
 * handler then does the work, so both views act the same.
 */
package com.dralera.android.fragment;

import android.view.View;

class CommunityQReplyListener implements View.OnClickListener {
    final CommunityFragment$AskParallaxRecyclerAdapter adapter;
    final CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder holder;

    CommunityQReplyListener(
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
