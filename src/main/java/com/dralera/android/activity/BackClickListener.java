package com.dralera.android.activity;

import android.view.View;

/**
 * Plain, non-debounced click that calls goBack on StudyInfoActivity.
 */
class BackClickListener implements View.OnClickListener {
  final StudyInfoActivity activity;

  BackClickListener(StudyInfoActivity target) {
    this.activity = target;
  }

  public void onClick(View view) {
    this.activity.goBack();
  }
}
