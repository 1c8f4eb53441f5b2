/*
 * Click handler that closes the owning subject popup through its animated dismiss, not an
 * immediate one.
 */
package com.dralera.android.view;

import android.view.View;

class BackgroundClickListener2 implements View.OnClickListener {
	final SubjectPopupWindow owner;
	
	BackgroundClickListener2(SubjectPopupWindow subjectPopupWindow) {
		this.owner = subjectPopupWindow;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismissWithAnimation();
	}
}
