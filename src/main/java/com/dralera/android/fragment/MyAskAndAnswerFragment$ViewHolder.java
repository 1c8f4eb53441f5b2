/*
 * Holds the views of one row of the fragment's lists together with the owning fragment; the
 * constructor binds the fields from the row view at once, so a holder is usable as soon as it is
 * built.
 */
package com.dralera.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.telvivia.tifenapp.R;

class MyAskAndAnswerFragment$ViewHolder {
	@InjectView(R.id.gap)
	View gap;
	@InjectView(R.id.divider_top)
	View dividerTop;

	/**
	 * Marked optional so row layouts without these ids still bind, with the field left null.
	 */
	@InjectView(R.id.pointflag)
	@Optional
	View pointflag;

	@InjectView(R.id.qHead)
	@Optional
	ImageView qHead;

	@InjectView(R.id.qName)
	@Optional
	TextView qName;

	@InjectView(R.id.qTag)
	@Optional
	TextView qTag;

	@InjectView(R.id.qTime)
	@Optional
	TextView qTime;

	@InjectView(R.id.qContent)
	@Optional
	TextView qContent;

	@InjectView(R.id.qReply)
	@Optional
	TextView qReply;
	
	final MyAskAndAnswerFragment fragment;

	public MyAskAndAnswerFragment$ViewHolder(MyAskAndAnswerFragment fragment, View view) {
		this.fragment = fragment;
		ButterKnife.inject(this, view);
	}

}
