/*
 * Binds CommunityHistoryActivity's title indicator, ViewPager and toolbar by layout id during
 * inject, casting each one to its field type. findRequiredView fails when any of these views is
 * missing. reset nulls the same three fields so the activity releases the views.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dralera.android.R;

public class CommunityHistoryActivity$$ViewInjector<T extends CommunityHistoryActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.community_indicator, "field 'mTitleIndicatorView'");
		target.mTitleIndicatorView = finder.castView(view, R.id.community_indicator, "field 'mTitleIndicatorView'");
		view = finder.findRequiredView(source, R.id.community_pager, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.community_pager, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.history_toolbar, "field 'mToolBar'");
		target.mToolBar = finder.castView(view, R.id.history_toolbar, "field 'mToolBar'");
	}

	@Override
	public void reset(T target) {
		target.mTitleIndicatorView = null;
		target.mViewPager = null;
		target.mToolBar = null;

	}
}
