package com.dralera.android.activity;

/**
 * Shows the captured page title in the activity's action bar when executed.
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
      this.activity.getSupportActionBar().setTitle(this.js);
   }
}
