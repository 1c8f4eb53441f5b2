/*
 * Listens for feedback sync results from the Umeng feedback SDK. Developer replies become a
 * notification that opens FeedBackActivity, with the tag "notification_feedback". Sending user
 * replies triggers no action.
 */
package com.dralera.android.activity;

import com.dralera.android.util.NotificationBuilder;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class MainFeedbackSyncListener implements SyncListener {

	MainFeedbackSyncListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 收到开发者回复后，用最后一条回复的内容发出通知
	 * 
	 * @param replyList
	 *            回复内容的集合
	 * */
	@Override
	public void onReceiveDevReply(List<Reply> replyList) {
		// A null or empty list produces no notification. For a list of three replies, only the
		// content at index 2, the last one, becomes the notification text.
		if (replyList != null && replyList.size() > 0) {
			NotificationBuilder builder = new NotificationBuilder();
			builder.setTargetActivity(FeedBackActivity.class);
			builder.setContentText(replyList.get(replyList.size() - 1).content);
			builder.setTag("notification_feedback");
			builder.show();
		}
	}

	/**
	 * 发送反馈到友盟成功后的回调
	 * 
	 * @param replyList
	 *            用户反馈回复内容的集合
	 * **/
	@Override
	public void onSendUserReply(List<Reply> replyList) {

	}

	final MainActivity activity;

}
