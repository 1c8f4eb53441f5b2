/*
 * Click handler for the popup's background view that closes the owning popup through its animated
 * dismiss.
 */
package com.dralera.android.view;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {
	final SubjectPopupWindow owner;
	
	OverlayClickListener(SubjectPopupWindow subjectPopupWindow) {
		this.owner = subjectPopupWindow;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismissWithAnimation();
	}
}
