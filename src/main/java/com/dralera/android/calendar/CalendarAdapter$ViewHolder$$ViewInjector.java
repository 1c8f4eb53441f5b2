/*
 * Binds the day label of a calendar cell: inject looks up the required view with id daydesc in the
 * source and stores it in the holder's dayTV, and reset clears that reference again.
 */
package com.dralera.android.calendar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.telvivia.tifenapp.R;

public class CalendarAdapter$ViewHolder$$ViewInjector<T extends com.dralera.android.calendar.CalendarAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no daydesc view, and the field description is
    // used in that failure message.
    view = (View) finder.findRequiredView(source, R.id.daydesc, "field 'dayTV'");
    target.dayTV = finder.castView(view, R.id.daydesc, "field 'dayTV'");
  }

  @Override public void reset(T target) {
    target.dayTV = null;
  }
}
