/*
 * Dismisses the popup held by the given listener when run, so dismissal can be deferred.
 */
package com.dralera.android.view;

class DismissRunnable implements Runnable {
	final PopupDismissListener owner;

	DismissRunnable(PopupDismissListener popupDismissListener) {
		this.owner = popupDismissListener;
	}

	public void run() {
		owner.popup.dismiss();
	}
}
