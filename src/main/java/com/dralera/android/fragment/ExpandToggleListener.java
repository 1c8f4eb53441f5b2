/*
 * Toggles the CourseListFragment's expandable layout each time onExpand fires, collapsing it if it
 * is expanded and expanding it otherwise; onCollapse does nothing.
 */
package com.dralera.android.fragment;

import com.dralera.android.view.ExpandStateListener;

class ExpandToggleListener implements ExpandStateListener {
	final CourseListFragment fragment;

	ExpandToggleListener(CourseListFragment courseListFragment) {
		fragment = courseListFragment;
	}

	@Override
	public void onExpand() {
		if (fragment.mExpandableLayout.isExpanded()) {
			fragment.mExpandableLayout.collapse();
		} else {
			fragment.mExpandableLayout.expand();
		}
	}

	@Override
	public void onCollapse() {

	}
}
