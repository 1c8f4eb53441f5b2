/*
 * Click listener that passes every click to WebContainerActivity.finishPage, whichever view was
 * clicked.
 */
package com.dralera.android.activity;

import android.view.View;

class FinishPageClickListener implements View.OnClickListener {
   final WebContainerActivity activity;

   FinishPageClickListener(WebContainerActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finishPage();
   }
}
