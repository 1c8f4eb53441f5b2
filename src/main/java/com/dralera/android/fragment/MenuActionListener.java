/*
 * Handles the answer screen's menu. The share item opens a web share grid with the question's
 * title and a URL built from its problem id. The report item submits feedback for the question and
 * then confirms with a toast. Both read fragment.question, so it must already be loaded, and other
 * item ids are ignored.
 */
package com.dralera.android.fragment;

import com.dralera.android.proxy.FeedbackObjType;
import com.dralera.android.proxy.FeedbackProxy;
import com.dralera.android.social.ShareContentType;
import com.dralera.android.social.SocialShare;
import com.dralera.android.util.MenuItemListener;
import com.dralera.android.util.UrlBuilder;
import com.telvivia.tifenapp.R;

class MenuActionListener implements MenuItemListener {
    final ExperienceAnswerFragment fragment;


    MenuActionListener(ExperienceAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(int itemId) {
        if (itemId == R.id.action_share) {
            SocialShare share = new SocialShare(fragment.getActivity());
            share.setShareType(ShareContentType.WEB);
            share.setContent("分享", fragment.question.getTitle(), UrlBuilder.buildProblemUrl(fragment.question.getProblemId()));
            share.showShareGrid();
        } else if (itemId == R.id.action_pickerror) {
            FeedbackProxy.submitFeedback(FeedbackObjType.WENDA_PROBLEM, fragment.question.getProblemId(),
                fragment.question.getContent(), null, fragment.question.getTag());
            // The toast is shown as soon as submitFeedback returns, without waiting on any result
            // from it.
            fragment.showMessage("你的举报我们已经受理", R.drawable.supertoast_blue);
        }

    }
}
