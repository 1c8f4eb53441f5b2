/*
 * Row click handler: if the layout has a moreMenu, it schedules that menu's dismissal 50 ms later,
 * then passes the clicked view to the layout's clickListener.
 */
package com.dralera.android.view;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {
	final MenuAdapter2 owner;
	
	MenuItemClickListener(MenuAdapter2 menuAdapter) {
		this.owner = menuAdapter;
	}

	@Override
	public void onClick(View v) {
		if (owner.owner.moreMenu != null) {
			owner.owner.handler.postDelayed(new PopupDismissRunnable(this), 50);
		}
		
		if (owner.owner.clickListener != null) {
			owner.owner.clickListener.onClick(v);
		}
	}

}
