/*
 * Grows a view's layout height linearly from zero to targetHeight and marks the owning layout
 * expanded on the final frame. willChangeBounds returns true because every frame resizes the view.
 */
package com.dralera.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandAnimation extends Animation {
	final ExpandableLayout layout;
	final View view;
	final int targetHeight;

	ExpandAnimation(ExpandableLayout expandableLayout, View childView, int targetHeight) {
		this.layout = expandableLayout;
		this.view = childView;
		this.targetHeight = targetHeight;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (interpolatedTime == 1.0f) {
			layout.isExpanded = true;
		}
		// The final frame switches to WRAP_CONTENT instead of the fixed target, so the view can
		// follow its content afterwards; e.g. target 300 at time 0.5 gives 150.
		view.getLayoutParams().height = (interpolatedTime == 1.0f ? ViewGroup.LayoutParams.WRAP_CONTENT
				: (int) (targetHeight * interpolatedTime));
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
