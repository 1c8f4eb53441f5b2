/*
 * A plain mutable bean with only the default constructor. An item built without setters has a null
 * title, icon and viewId 0, and enabled false, so it must be enabled explicitly.
 */
package com.dralera.base;

/**
 * One entry of a pop-up menu list: icon, title, the view id it stands for and whether it can be
 * picked.
 */
public class PopMenuItem {
	private String title;
	private int icon;
	private int viewId;
	private boolean enabled;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getViewId() {
		return viewId;
	}

	public void setViewId(int viewId) {
		this.viewId = viewId;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
