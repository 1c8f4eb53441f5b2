/*
 * Applies a notification update result on the thread the activity posts to. The bundle's
 * success-flag chooses between a success message and an error message on the loading dialog.
 */
package com.dralera.android.activity;

import android.os.Bundle;

import com.dralera.android.proxy.MessageProxy;

import org.json.JSONArray;

class NotifyUpdateResultRunnable implements Runnable {

	NotifyUpdateResultRunnable(NotifyTaskCallback parent, Bundle bundle) {
		this.parent = parent;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		// A missing flag defaults to -1 and falls into the network-error branch. Flag 0 shows
		// recent messages fetched with argument 1 from MessageProxy, and -200 reports invalid
		// data.
		int flag = bundle.getInt("success-flag", -1);

		if (flag == 0) {
			parent.dialog.showSuccess("更新成功");
			JSONArray list = MessageProxy
					.getRecentMessages(1);
			parent.activity.showNotifications(0, list);
		} else if (flag == -200) {
			parent.dialog.showError("非法数据");
			parent.activity.mListView.onRefreshComplete();
		} else {
			parent.dialog.showError("网络错误");
			parent.activity.mListView.onRefreshComplete();
		}
	}

	final Bundle bundle;
	final NotifyTaskCallback parent;

}
