/*
 * Turns pull-to-refresh gestures on the problem list into fetchProblems calls with an offset.
 */
package com.dralera.android.fragment;

import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullDirection;
import com.dralera.android.util.Logger2;

/**
 * 问学霸刷新监听
 *
 */
class AskXueBaPullListener implements OnRefreshListener {
    final AskXueBaFragment fragment;


    AskXueBaPullListener(AskXueBaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPull(PullDirection pullDirection) {
        if (pullDirection == PullDirection.BOTTOM) {
            Logger2.debug("PullType.BOTTOM");
            // A bottom pull loads more, starting after what is already held (e.g. 20 problems
            // loaded gives offset 20). Any other direction reloads from offset 0.
            fragment.fetchProblems(fragment.problems.size());
        } else {
            Logger2.debug("PullType.TOP");
            fragment.fetchProblems(0);
        }
    }

}
