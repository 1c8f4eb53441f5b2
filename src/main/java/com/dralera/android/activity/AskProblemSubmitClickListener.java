/*
 * On click, this only asks the activity to hide the soft keyboard; nothing is submitted here.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AskProblemSubmitClickListener implements OnClickListener {
  final AskProblemActivity activity;

  AskProblemSubmitClickListener(AskProblemActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.hideKeyboard();
  }
};
