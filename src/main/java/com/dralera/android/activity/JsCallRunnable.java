package com.dralera.android.activity;

/**
 * Runs the captured script through the activity's JS bridge when executed.
 */
class JsCallRunnable implements Runnable {
   final WebContainerActivity activity;
   final String js;

   JsCallRunnable(WebContainerActivity activity, String s) {
      this.activity = activity;
      this.js = s;
   }

   @Override
   public void run() {
      this.activity.getJsBridge().execute(this.js);
   }
}
