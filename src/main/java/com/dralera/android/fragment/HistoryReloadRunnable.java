/*
 * Reloads the history page: it sets retried, runs config.loadItem() in the web view's script, then
 * ends the pull-to-refresh.
 */
package com.dralera.android.fragment;

class HistoryReloadRunnable implements Runnable {

  final HistoryRefreshListener listener;

  HistoryReloadRunnable(HistoryRefreshListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // HistoryToastRunnable reads this flag to choose its success text.
    listener.fragment.retried = true;
    listener.fragment.webView.loadUrl("javascript:config.loadItem()");
    listener.fragment.mPullRefreshWebView.onRefreshComplete();
  }
}
