/*
 * Only starts the fragment's closing animation on guaguaLayout and never dismisses itself; a
 * second tap starts the animation over.
 */
package com.dralera.android.fragment.dialog;

import android.view.View;

/**
 * The card's close button: plays the closing animation, whose end dismisses the card.
 */
class CloseClickListener implements View.OnClickListener {
	final DialogScratchFragment fragment;

	CloseClickListener(DialogScratchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.guaguaLayout.startAnimation(fragment.getCloseAnimation());
	}
}
