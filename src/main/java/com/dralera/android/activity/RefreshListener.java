/*
 * Maps pull-to-refresh gestures to fetches. Pulling from the bottom asks for more, starting at the
 * current list size: 20 loaded problems give fetchQuestions(20). Any other direction reloads from
 * 0.
 */
package com.dralera.android.activity;

import com.dralera.android.util.Logger2;
import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullDirection;

class RefreshListener implements OnRefreshListener {

    final AskQuestionActivity activity;

    RefreshListener(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullDirection direction) {
        if (direction == PullDirection.BOTTOM) {
            Logger2.debug("PullType.BOTTOM");
            activity.fetchQuestions(AskQuestionActivity.questionList.size());
        } else {
            Logger2.debug("PullType.TOP");
            activity.fetchQuestions(0);
        }
    }
}
