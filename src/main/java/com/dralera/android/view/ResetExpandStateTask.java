/*
 * Runnable that resets the given layout's isAnimating flag to false when executed.
 */
package com.dralera.android.view;

class ResetExpandStateTask implements Runnable {
	final ExpandableLayout layout;
	
	ResetExpandStateTask(ExpandableLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.isAnimating = false;
	}

}
