/*
 * Serves as the completion step of a message pull. transform ignores its bundle and always returns
 * null. The stored list is read inside the posted task, so it sees what the pull stored.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

import com.dralera.android.base.BundleTransformer;
import com.dralera.android.proxy.MessageProxy;

/**
 * After a pull, whatever its outcome, the stored Q&A messages are shown again on the UI thread:
 * the pull has stored what the server sent.
 */
class MessagesCallback implements BundleTransformer {
	final CommunityMessageFragment fragment;

	MessagesCallback(CommunityMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Bundle transform(Bundle bundle) {
		fragment.postTask(new Runnable() {
			@Override
			public void run() {
				fragment.handleResponse(0, MessageProxy.getRecentMessages(2));
			}
		});
		return null;
	}
}
