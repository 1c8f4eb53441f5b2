/*
 * Per-row cache of a menu row's icon and text views, kept as its tag.
 */
package com.dralera.android.view;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemHolder {
	final MenuAdapter2 parent;
	
	MenuItemHolder(MenuAdapter2 menuAdapter) {
		this.parent = menuAdapter;
	}
	
	TextView text;

	ImageView icon;
}
