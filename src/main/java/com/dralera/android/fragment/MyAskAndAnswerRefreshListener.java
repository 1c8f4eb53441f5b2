/*
 * Reloads the fragment's list on a pull gesture. A null listType selects the local message list;
 * otherwise questions are fetched from the server.
 */
package com.dralera.android.fragment;

import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullDirection;
import com.dralera.android.util.Logger2;

class MyAskAndAnswerRefreshListener implements OnRefreshListener {
	final MyAskAndAnswerFragment fragment;

	MyAskAndAnswerRefreshListener(MyAskAndAnswerFragment myAskAndAnswerFragment) {
		this.fragment = myAskAndAnswerFragment;
	}

	@Override
	public void onRefresh(PullDirection direction) {
		// 下拉刷新
		if (direction == PullDirection.TOP) {
			fragment.startIndex = 0;
			Logger2.info("PullType.TOP");
			if (fragment.listType != null) {
				fragment.fetchQuestions(0);
			} else {
				fragment.fetchMessageList();
			}
		} else {
			// A bottom pull continues from the number of items already held: for example, 20
			// loaded items fetch from index 20. In message mode the offset is the message list's
			// own size.
			fragment.startIndex = fragment.items.size();
			Logger2.info("PullType.BOTTOM");
			if (fragment.listType != null) {
				fragment.fetchQuestions(fragment.startIndex);
			} else {
				fragment.loadMessages(MyAskAndAnswerFragment.messageList.size());
			}
		}

	}
}
