/*
 * Fills the history screen's empty view with a message and an image chosen by the fragment's mode,
 * and hides the pull-to-refresh web view. For any other mode it does the reverse.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.telvivia.tifenapp.R;

class HistoryEmptyViewUpdater implements Runnable {

  final HistoryQuestionFragment fragment;

  HistoryEmptyViewUpdater(HistoryQuestionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    String tipText = null;
    int imgId = 0;

    // Modes 1, 2 and 3 each set their own text and image; any other value leaves imgId at 0 and
    // tipText null.
    switch (fragment.mode) {
      case 1:
        tipText = "没有错题竟然是因为没有做题，快去刷！";
        imgId = R.drawable.exercise_history_3;
        break;
      case 2:
        tipText = "出去出去，收藏了题目再来见我";
        imgId = R.drawable.exercise_history_2;
        break;
      case 3:
        tipText = "还没做过题，哪来的历史？";
        imgId = R.drawable.exercise_history_1;
        break;
      default:
        break;
    }

    if (fragment.mEmptyView != null) {
      // For example, mode 2 sets exercise_history_2 and its text, so the empty view is shown and
      // the web view is hidden.
      if (imgId != 0 && tipText != null) {
        fragment.mEmptyView.setImage(imgId);
        fragment.mEmptyView.setText(tipText);
        fragment.mEmptyView.setVisibility(View.VISIBLE);
        fragment.mPullRefreshWebView.setVisibility(View.GONE);
      } else {
        fragment.mEmptyView.setVisibility(View.GONE);
        fragment.mPullRefreshWebView.setVisibility(View.VISIBLE);
      }
    }
  }
}
