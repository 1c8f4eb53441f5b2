/*
 * Debounced click handler that calls SignInPrivilegeActivity.goSignClick when its bound view is
 * tapped; the view itself is not passed on.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoSignClickListener extends DebouncingOnClickListener {
  final SignInPrivilegeActivity activity;

  GoSignClickListener(SignInPrivilegeActivity$$ViewInjector injector, SignInPrivilegeActivity target) {
    this.activity = target;
  }

  public void doClick(View view) {
    this.activity.goSignClick();
  }
}
