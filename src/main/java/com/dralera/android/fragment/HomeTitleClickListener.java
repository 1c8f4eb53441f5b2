/*
 * Forwards a title click to storeyText through performClick, so both use storeyText's click
 * handling.
 */
package com.dralera.android.fragment;

import android.view.View;

class HomeTitleClickListener implements View.OnClickListener {

  final HomeFragment fragment;

  HomeTitleClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.storeyText.performClick();
  }
}
