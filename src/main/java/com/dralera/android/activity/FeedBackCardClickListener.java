/*
 * Debounced click handler created with the feedback view injector; doClick passes the clicked view
 * to the activity's xuebacard, and the butterknife base class drops rapid repeat clicks.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackCardClickListener extends DebouncingOnClickListener {
	final FeedBackActivity$$ViewInjector injector;
	final FeedBackActivity activity;

	FeedBackCardClickListener(FeedBackActivity$$ViewInjector feedBackActivity$$ViewInjector,
			FeedBackActivity activity2) {
		this.injector = feedBackActivity$$ViewInjector;
		this.activity = activity2;
	}

	@Override
	public void doClick(View arg0) {
		this.activity.xuebacard(arg0);
	}
}
