/*
 * Shrinks a view's layout height linearly from startHeight to zero, then sets it to GONE and marks
 * the owning layout collapsed. willChangeBounds returns true because every frame resizes the view.
 */
package com.dralera.android.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
	final ExpandableLayout layout;
	final View view;
	final int startHeight;

	CollapseAnimation(ExpandableLayout expandableLayout, View view, int startHeight) {
		this.layout = expandableLayout;
		this.view = view;
		this.startHeight = startHeight;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (interpolatedTime == 1.0f) {
			view.setVisibility(View.GONE);
			layout.isExpanded = false;
		} else {
			// e.g. startHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150, and a new layout
			// pass is requested on each frame.
			view.getLayoutParams().height = startHeight - (int) (startHeight * interpolatedTime);
			view.requestLayout();
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
