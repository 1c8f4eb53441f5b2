/*
 * Scroll listener for the module list whose two overrides only pass the callbacks to the base
 * RecyclerView.OnScrollListener, so attaching it adds no behaviour.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;

class ModuleScrollListener extends
		RecyclerView.OnScrollListener {
	final StudyModuleFragment fragment;

	ModuleScrollListener(StudyModuleFragment studyModuleFragment) {
		fragment = studyModuleFragment;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView,
			int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView,
			int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}
}
