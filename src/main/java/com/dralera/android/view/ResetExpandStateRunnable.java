/*
 * Runnable that sets the given layout's isAnimating flag back to false when it runs.
 */
package com.dralera.android.view;

class ResetExpandStateRunnable implements Runnable{
	final ExpandableLayout layout;
	
	ResetExpandStateRunnable(ExpandableLayout expandableLayout) {
		this.layout = expandableLayout;
	}
	
	@Override
	public void run() {
		layout.isAnimating = false;
	}

}
