/*
 * Forwards a click on the sign-in control to the activity's signInClick; DebouncingOnClickListener
 * ignores repeat clicks that arrive in quick succession.
 */
package com.dralera.android.calendar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInClickListener extends DebouncingOnClickListener {
  final CalendarActivity$$ViewInjector injector;
  final CalendarActivity activity;

  SignInClickListener(CalendarActivity$$ViewInjector injector, CalendarActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.signInClick(view);
  }
}
