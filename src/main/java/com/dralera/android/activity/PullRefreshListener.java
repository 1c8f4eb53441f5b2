/*
 * Turns pull gestures into solution loads. A bottom pull passes the current answer count, and any
 * other direction passes 0.
 */
package com.dralera.android.activity;

import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullDirection;
import com.dralera.android.util.Logger2;

class PullRefreshListener implements OnRefreshListener {

    final AnswerQuestionActivity activity;
    PullRefreshListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh(PullDirection p) {
        if (p == PullDirection.BOTTOM) {
            Logger2.info("PullType.BOTTOM");
            // With 20 answers in the list, this calls loadSolutions(20). The argument grows as
            // more answers arrive.
            activity.loadSolutions(activity.answers.size());
        } else {
            Logger2.info("PullType.TOP");
            activity.loadSolutions(0);
        }
    }
}
