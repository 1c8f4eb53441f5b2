/*
 * Callback that the header click listeners call for expand and collapse requests.
 */
package com.dralera.android.view;

public interface ExpandStateListener {

	void onExpand();
	
	void onCollapse();
}
