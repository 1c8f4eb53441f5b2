/*
 * Handles a pull-to-refresh in any direction by scheduling HistoryReloadRunnable on the fragment
 * after 1000 ms; the actual reload happens in that runnable.
 */
package com.dralera.android.fragment;

import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullDirection;
import com.dralera.android.util.Logger2;

class HistoryRefreshListener implements OnRefreshListener {

  final HistoryQuestionFragment fragment;

  HistoryRefreshListener(HistoryQuestionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(PullDirection direction) {
    Logger2.info("OnRefreshListener :onRefresh");
    fragment.postDelayedTask(new HistoryReloadRunnable(this), 1000);

  }
}
