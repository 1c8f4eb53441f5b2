/*
 * Turns onExpand into a toggle of the layout's content view and ignores onCollapse. isAnimating
 * blocks repeated toggles until an ExpandResetRunnable clears it after animationDuration.
 */
package com.dralera.android.view;

import android.view.View;

class ToggleExpandCallback implements ExpandStateListener {
	final ExpandableLayout layout;

	ToggleExpandCallback(ExpandableLayout expandableLayout) {
		this.layout = expandableLayout;
	}
	
	@Override
	public void onExpand() {
		if (!layout.isAnimating) {
			if (layout.contentView.getVisibility() == View.VISIBLE) {
				layout.collapse(layout.contentView);
			} else {
				layout.expand(layout.contentView);
			}
			// Set after the animation starts and cleared by the delayed runnable, so clicks during
			// the animation are ignored.
			layout.isAnimating = true;
			layout.postDelayed(new ExpandResetRunnable(this), layout.animationDuration);
		}
	}

	@Override
	public void onCollapse() {
	}

}
