/*
 * Holds the views of one row in the question list adapter. The same class serves the card button
 * row, the loading row and the question row. The constructor binds every annotated field from the
 * row's view, and fields whose id is not in that row's layout stay null. The holder also keeps the
 * adapter that created it, and it is handed to the row's click listeners together with that
 * adapter.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.dralera.android.view.FadeContentButton;
import com.dralera.widget.circlescrollerv2.PagingIndicator;
import com.dralera.widget.circlescrollerv2.CircleScrollView;
import com.telvivia.tifenapp.R;

class CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder extends RecyclerView.ViewHolder {
	/**
	 * Every field is marked optional because no single row layout contains all of these ids. A
	 * question row, for example, has no loading_spinner.
	 */
	@InjectView(R.id.qHead) @Optional ImageView qHead;;
	@InjectView(R.id.qName) @Optional TextView qName;;
	@InjectView(R.id.qTime) @Optional TextView qTime;;
	@InjectView(R.id.qStatus) @Optional TextView qStatus;;
	@InjectView(R.id.qTitle) @Optional TextView qTitle;;
	@InjectView(R.id.qContent) @Optional TextView qContent;;
	@InjectView(R.id.qTag) @Optional TextView qTag;;
	@InjectView(R.id.qImage) @Optional ImageView qImage;;
	@InjectView(R.id.qAnswer) @Optional TextView qAnswer;;
	@InjectView(R.id.qReply) @Optional TextView qReply;;

	/** R.layout.item_blue_progress */
	@InjectView(R.id.loading_spinner) @Optional View loading_pb;

	/** R.layout.item_askxueba_card_button */
	@InjectView(R.id.circle_scroll_view) @Optional CircleScrollView circleScrollView;
	/**
	 * Together with circleScrollView, these views are only present in the card button row. The
	 * adapter attaches click listeners to them only for view type 0.
	 */
	@InjectView(R.id.circle_scroll_indicator) @Optional PagingIndicator scrollIndicator;
	@InjectView(R.id.button_left) @Optional FadeContentButton buttonLeft;
	@InjectView(R.id.button_right) @Optional FadeContentButton buttonRight;
	@InjectView(R.id.card_button_layout) @Optional View cardButtonLayout;

	/**
	 * Shown or hidden per question row in onBindViewHolder.
	 */
	@InjectView(R.id.layout_content) @Optional View layout_content;
	
	/**
	 * Lets the listeners built from this holder reach the adapter, and through it the fragment.
	 */
	final CommunityFragment$AskParallaxRecyclerAdapter adapter; 

	/**
	 * super must run first so itemView is set. inject then fills the fields from that same view
	 * before the adapter touches them.
	 */
	public CommunityFragment$AskParallaxRecyclerAdapter$CommunityViewHolder(CommunityFragment$AskParallaxRecyclerAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		ButterKnife.inject(this, itemView);
	}
	
	
}
