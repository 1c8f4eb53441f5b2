/*
 * Inflates the share/report menu resource into an options menu and hands the id of a tapped item
 * to one MenuItemListener. setActionListener and handleOptionsItem are other names, and release
 * drops the listener.
 */
package com.dralera.android.util;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.telvivia.tifenapp.R;

/**
 * The share / report toolbar menu of a question page: inflates it and hands the picked item's id
 * to the listener.
 */
public class MenuHelper {
	private MenuItemListener listener;

	public boolean inflateMenu(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.menu_share_report, menu);
		// Returning true lets the menu be shown when this is called from onCreateOptionsMenu.
		return true;
	}

	public void setListener(MenuItemListener listener) {
		this.listener = listener;
	}

	public void setActionListener(MenuItemListener listener) {
		setListener(listener);
	}

	/** The toolbar the menu belongs to is passed along by the callers; the id is all that is used. */
	public void handleItem(MenuItem item, View toolbar) {
		if (listener != null) {
			// Taps are ignored when no listener is set or after release.
			listener.onMenuItemClick(item.getItemId());
		}
	}

	public void handleOptionsItem(MenuItem item, View toolbar) {
		handleItem(item, toolbar);
	}

	public void release() {
		// Clears the listener so this helper no longer holds it; later taps do nothing.
		listener = null;
	}
}
