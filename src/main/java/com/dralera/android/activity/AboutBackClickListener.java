/*
 * Turns a click on its view into a goBack call on the about activity it was built with.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AboutBackClickListener implements OnClickListener {
  final AboutActivity activity;

  AboutBackClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.goBack();
  }
};
