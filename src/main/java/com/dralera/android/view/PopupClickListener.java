/*
 * Click handler that closes the given LuntanTitlePopup by calling its dismissPopup method.
 */
package com.dralera.android.view;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
	final LuntanTitlePopup popup;

	PopupClickListener(LuntanTitlePopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View arg0) {
		popup.dismissPopup();
	}
}
