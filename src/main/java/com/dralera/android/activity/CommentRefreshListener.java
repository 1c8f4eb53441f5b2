/*
 * Pull-to-refresh handler. A pull from the bottom fetches comments from the current size of the
 * shared list as the offset, e.g. 20 loaded gives offset 20; any other direction reloads from 0.
 */
package com.dralera.android.activity;

import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullDirection;
import com.dralera.android.util.Logger2;

class CommentRefreshListener implements OnRefreshListener {

	final CommentQActivity activity;

	CommentRefreshListener(CommentQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullDirection direction) {
		if (direction == PullDirection.BOTTOM) {
			Logger2.info("PullType.BOTTOM");
			int index = CommentQActivity.comments.size();
			activity.fetchComments(index);
		} else {
			Logger2.info("PullType.TOP");
			int index = 0;
			activity.fetchComments(index);
		}
	}

}
