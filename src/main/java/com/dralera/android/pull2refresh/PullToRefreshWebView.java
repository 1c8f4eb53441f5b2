/*
 * Supplies a DraleraWebView and judges readiness from its scroll offset against its content
 * height.
 */
package com.dralera.android.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.dralera.android.web.DraleraWebView;

/**
 * Pull-to-refresh wrapper around a DraleraWebView.
 */
public class PullToRefreshWebView extends PullToRefreshBase<DraleraWebView> {

	public PullToRefreshWebView(Context context) {
		super(context);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected DraleraWebView createRefreshableView(Context context) {
		return new DraleraWebView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		// Ready only when not scrolled at all.
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		DraleraWebView web = getRefreshableView();
		// Content height is scaled by density before the comparison. For example, content 1000 at
		// density 2 gives 2000; scrollY 1400 plus height 600 reaches it.
		return web.getScrollY() + web.getHeight() >= (int) (web.getContentHeight() * getResources().getDisplayMetrics().density);
	}
}
