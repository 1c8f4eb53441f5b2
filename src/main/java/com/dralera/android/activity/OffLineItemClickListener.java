/*
 * Opens the tapped offline paper by passing its entry from the static offLines list as the
 * "offline" extra to OffLineExerciseActivity.
 */
package com.dralera.android.activity;

import android.content.Intent;
import java.io.Serializable;
import android.view.View;

/**
 * 离线试卷的点击回调
 * 
 */
class OffLineItemClickListener implements ItemClickCallback {

	OffLineItemClickListener(OffLineManagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * 打开所点击的离线试卷
	 * 
	 */
	@Override
	public void onItemClick(View view, int postion) {
		Intent intent = new Intent(activity, OffLineExerciseActivity.class);
		// 获取当前的试卷信息
		intent.putExtra("offline", (Serializable) OffLineManagerActivity.offLines.get(postion));
		// 启动下一个activity
		activity.startActivity(intent);
	}

	final OffLineManagerActivity activity;

}
