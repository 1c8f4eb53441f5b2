/*
 * Binds the fragment's swipe layout, list and loading panel from its inflated view, and clears
 * them again in reset. inject must run before the fragment uses these fields.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class CommunityModuleFragment$$ViewInjector<T extends CommunityModuleFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// A required lookup: a layout without this id makes inject fail with the quoted field
		// description rather than leave the field null.
		view = finder.findRequiredView(source, 2131624117, "field 'mSwipeRefreshLayout'");
		target.mSwipeRefreshLayout = finder.castView(view, 2131624117, "field 'mSwipeRefreshLayout'");
		view = finder.findRequiredView(source, 2131624118, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, 2131624118, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, 2131624243, "field 'rl_loading'");
		target.rl_loading = finder.castView(view, 2131624243, "field 'rl_loading'");
	}

	@Override public void reset(T target) {
		target.mSwipeRefreshLayout = null;
		target.mRecyclerView = null;
		target.rl_loading = null;
	}
}
