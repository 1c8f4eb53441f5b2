/*
 * Holds the view references for one question row and the adapter that created it. ButterKnife
 * fills the fields from the row view while the holder is built. Every field is marked optional, so
 * injection accepts a row layout that lacks any of them.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.dralera.android.R;

class CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder extends RecyclerView.ViewHolder {
	@InjectView(R.id.question_head)
	@Optional
	ImageView qHead;
	@InjectView(R.id.user_name)
	@Optional
	TextView qName;
	@InjectView(R.id.question_time)
	@Optional
	TextView qTime;
	@InjectView(R.id.question_title)
	@Optional
	TextView qTitle;
	@InjectView(R.id.question_content)
	@Optional
	TextView qContent;
	@InjectView(R.id.question_tag)
	@Optional
	TextView qTag;
	@InjectView(R.id.question_image)
	@Optional
	ImageView qImage;
	@InjectView(R.id.question_reply_number)
	@Optional
	TextView qReply;

	/**
	 * Typed as a plain View because the adapter only changes its visibility.
	 */
	@Optional
	@InjectView(R.id.layout_content)
	View layout_content;

	final CommunityModuleFragment$AskParallaxRecyclerAdapter adapter;

	public CommunityModuleFragment$AskParallaxRecyclerAdapter$CommunityViewHolder(CommunityModuleFragment$AskParallaxRecyclerAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		// Injection must come after super(itemView) and use the same row view, so the fields point
		// into this holder's own row.
		ButterKnife.inject(this, itemView);
	}
}
