/*
 * Click handler that forwards a header click to the layout's expandStateListener as onCollapse,
 * and does nothing when no listener is set.
 */
package com.dralera.android.view;

import android.view.View;

class CollapseHeaderClickListener implements View.OnClickListener {
	final ExpandableLayout layout;
	
	CollapseHeaderClickListener(ExpandableLayout expandableLayout) {
		this.layout = expandableLayout;
	}
	
	@Override
	public void onClick(View v) {
		if (layout.expandStateListener != null) {
			layout.expandStateListener.onCollapse();
		}
	}
}
