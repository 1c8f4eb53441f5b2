/*
 * Passes the Subject chosen in the subject selector straight to the fragment's refreshModule, with
 * no checks of its own.
 */
package com.dralera.android.fragment;

import com.dralera.android.entity.Subject;
import com.dralera.android.view.OnSubjectSelectedListener2;

class HomeItemSelectListener implements OnSubjectSelectedListener2 {

  final HomeFragment fragment;

  HomeItemSelectListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSubjectSelected(Subject module) {
    fragment.refreshModule(module);
  }
}
