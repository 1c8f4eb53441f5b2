/*
 * Pull-to-refresh handler. A pull from the bottom loads the next page at offset notifyList.size(),
 * for example offset 20 after twenty items. Any other direction reloads the notifications from the
 * start.
 */
package com.dralera.android.activity;

import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullDirection;

class NotifyRefreshListener implements OnRefreshListener {

	NotifyRefreshListener(NotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullDirection dir) {
		if (dir == PullDirection.BOTTOM) {
			activity.loadPage(NotifyActivity.notifyList.size());
		} else {
			activity.loadNotifications();
		}
	}

	final NotifyActivity activity;

}
