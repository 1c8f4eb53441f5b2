/*
 * Toggles the node whose object is stored in the clicked view's tag.
 */
package com.dralera.android.course;

import android.view.View;

class NodeClickListener implements View.OnClickListener {

	final BaseTreeAdapter adapter;
	
	NodeClickListener(BaseTreeAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		Object t = v.getTag();
		adapter.toggleNode(t);
		
	}

}
