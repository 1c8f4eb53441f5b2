/*
 * Switches the history screen from the empty view back to the pull-to-refresh web view. Each view
 * is checked for null, so a missing view is simply skipped.
 */
package com.dralera.android.fragment;

import android.view.View;

class HistoryShowListRunnable implements Runnable {

  final HistoryQuestionFragment fragment;

  HistoryShowListRunnable(HistoryQuestionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.mEmptyView != null) {
      fragment.mEmptyView.setVisibility(View.GONE);
    }
    if (fragment.mPullRefreshWebView != null) {
      fragment.mPullRefreshWebView.setVisibility(View.VISIBLE);
    }
  }
}
