package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.base.BaseActivity;

/**
 * Plain, non-debounced click that calls goBack on the activity (StudyInfoActivity, KnowLedgeActivity).
 */
class BackClickListener implements View.OnClickListener {
  final BaseActivity activity;

  BackClickListener(BaseActivity target) {
    this.activity = target;
  }

  public void onClick(View view) {
    this.activity.goBack();
  }
}
