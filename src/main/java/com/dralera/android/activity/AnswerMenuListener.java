/*
 * Handles the answer screen's overflow menu. The share item opens a web share grid for the current
 * question, and the report item files feedback on it and then shows a confirmation toast.
 */
package com.dralera.android.activity;

import com.dralera.android.proxy.FeedbackObjType;
import com.dralera.android.proxy.FeedbackProxy;
import com.dralera.android.social.ShareContentType;
import com.dralera.android.social.SocialShare;
import com.dralera.android.util.MenuItemListener;
import com.dralera.android.util.UrlBuilder;
import com.telvivia.tifenapp.R;

class AnswerMenuListener implements MenuItemListener {
	final AnswerQuestionActivity activity;

	AnswerMenuListener(AnswerQuestionActivity answerquestionac) {
		activity = answerquestionac;
	}

	@Override
	public void onMenuItemClick(int i) {
		if (i == R.id.action_share) {
			SocialShare socialshare = new SocialShare(activity);
			socialshare.setShareType(ShareContentType.WEB);
			// The question text becomes the share body, and the share link is built from the
			// question's problem id.
			socialshare.setContent("分享", activity.question.getContent(),
					UrlBuilder.buildProblemUrl(activity.question.getProblemId()));
			socialshare.showShareGrid();
		} else if (i == R.id.action_pickerror) {
			// Feedback is keyed by the problem id, content and subject (kemu), with null as the
			// last argument. Any menu id other than these two does nothing.
			FeedbackProxy.submitFeedback(FeedbackObjType.WENDA_PROBLEM,
					activity.question.getProblemId(),
					activity.question.getContent(),
					activity.question.getKemu(), null);
			activity.showInfoToast("你的举报我们已经受理");
		}
	}
}
