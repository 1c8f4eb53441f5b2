/*
 * Long-press callback that ignores the view and passes the pressed row position to confirmDelete
 * on OffLineManagerActivity.
 */
package com.dralera.android.activity;

import android.view.View;

/**
 * 离线试卷的长按回调
 * 
 */
class OffLineItemSelectListener implements ItemLongClickCallback {

	OffLineItemSelectListener(OffLineManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemLongClick(View view, int position) {
		activity.confirmDelete(position);
	}

	final OffLineManagerActivity activity;

}
