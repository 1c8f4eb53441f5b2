/*
 * Forwards a click to the view holder's reply view with performClick, so that view's own click
 * handler runs for taps on this one.
 */
package com.dralera.android.fragment;

import android.view.View;

class ReplyClickListener implements
		View.OnClickListener {
	final AskXueBaFragment$AskXueBaAdapter adapter;
	final AskXueBaFragment$AskXueBaAdapter$ViewHolder holder;

	ReplyClickListener(AskXueBaFragment$AskXueBaAdapter askXueBaAdapter,
					   AskXueBaFragment$AskXueBaAdapter$ViewHolder holder2) {
		adapter = askXueBaAdapter;
		holder = holder2;
	}

	@Override
	public void onClick(View v) {
		holder.reply.performClick();
	}
}
