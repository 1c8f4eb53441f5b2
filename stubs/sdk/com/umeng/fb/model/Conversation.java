// Stand-in for the Umeng feedback conversation (not served by Maven Central): keeps the user's
// replies in memory; a sync sends nothing and no developer reply ever arrives.
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
	public interface OnChangeListener {
		void onChange();
	}

	private final List<Reply> replies = new ArrayList<Reply>();
	private OnChangeListener changeListener;

	public void addUserReply(String content) {
		Reply reply = new Reply();
		reply.content = content;
		reply.type = "user_reply";
		reply.created_at = System.currentTimeMillis();
		replies.add(reply);
		if (changeListener != null) {
			changeListener.onChange();
		}
	}

	public void setOnChangeListener(OnChangeListener listener) {
		changeListener = listener;
	}

	/**
	 * The listener is called synchronously, whereas Umeng's sync goes over the network and calls
	 * back later.
	 */
	public void sync(SyncListener listener) {
		if (listener != null) {
			listener.onReceiveDevReply(new ArrayList<Reply>());
			listener.onSendUserReply(new ArrayList<Reply>(replies));
		}
	}

	public List<Reply> getReplyList() {
		return replies;
	}
}
