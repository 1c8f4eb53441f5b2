/*
 * Runnable that clears the back and forward history of WebContainerActivity's mWebView when it
 * runs.
 */
package com.dralera.android.activity;

class ClearHistoryRunnable implements Runnable {
   final WebContainerActivity activity;

   ClearHistoryRunnable(WebContainerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.mWebView.clearHistory();
   }
}
