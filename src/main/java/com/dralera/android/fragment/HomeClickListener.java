/*
 * Calls the fragment's showPopup on every click of the attached view.
 */
package com.dralera.android.fragment;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

  final HomeFragment fragment;

  HomeClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.showPopup();
  }
}
