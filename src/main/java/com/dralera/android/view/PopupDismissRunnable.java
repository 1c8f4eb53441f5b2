/*
 * Runnable that dismisses the ExerciseLayout's moreMenu, reached through the click listener, then
 * the adapter, then the layout.
 */
package com.dralera.android.view;

class PopupDismissRunnable implements Runnable{
	final MenuItemClickListener owner;
	
	PopupDismissRunnable(MenuItemClickListener clickListener) {
		this.owner = clickListener;
	}

	@Override
	public void run() {
		owner.owner.owner.moreMenu.dismiss();
	}
}
