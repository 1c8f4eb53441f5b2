/*
 * Forwards a click to the activity's enterNextMonth; ButterKnife's DebouncingOnClickListener drops
 * clicks that arrive in quick succession.
 */
package com.dralera.android.calendar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextMonthClickListener extends DebouncingOnClickListener {
  final CalendarActivity$$ViewInjector injector;
  final CalendarActivity activity;

  NextMonthClickListener(CalendarActivity$$ViewInjector injector, CalendarActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick( View view) {
    activity.enterNextMonth(view);
  }
}
