/*
 * Callback that receives the resource id of the picked menu item; MenuHelper calls it.
 */
package com.dralera.android.util;

/**
 * Told the id of the toolbar menu item the user picked.
 */
public interface MenuItemListener {
	void onMenuItemClick(int itemId);
}
