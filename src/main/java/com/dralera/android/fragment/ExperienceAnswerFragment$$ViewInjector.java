/*
 * Binds the fragment's view fields and click handlers to views in its inflated layout. inject
 * looks up each id through the Finder, casts the view where the field has a narrower type, and
 * stores it on the target; reset nulls those same fields again. Every lookup here is required, so
 * inject must run only after the layout exists, and it throws if an id is absent. The listeners
 * wired here call the target's imageChooser, controlPicture and sendSolution methods.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.telvivia.tifenapp.R;

/**
 * Injector for com.dralera.android.fragment.ExperienceAnswerFragment.
 */
public class ExperienceAnswerFragment$$ViewInjector<T extends com.dralera.android.fragment.ExperienceAnswerFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    // container, photo_container and reportFab are declared as plain View, so the found view is
    // stored without castView.
    target.container = view;
    view = finder.findRequiredView(source, R.id.photo_container, "field 'photo_container'");
    target.photo_container = view;
    view = finder.findRequiredView(source, R.id.reportFab, "field 'reportFab'");
    target.reportFab = view;
    view = finder.findRequiredView(source, R.id.sendedit, "field 'sendedit'");
    target.sendedit = finder.castView(view, R.id.sendedit, "field 'sendedit'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.loading, "field 'mProgressBar'");
    // The description names both the field and the click method, so a missing id reports both uses
    // in the failure message.
    view = finder.findRequiredView(source, R.id.takeapicture, "field 'takeapicture' and method 'imageChooser'");
    target.takeapicture = finder.castView(view, R.id.takeapicture, "field 'takeapicture'");
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap calls imageChooser only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.imageChooser(v);
        }
      });
    // return_prepage, turnleft and turnright all route to controlPicture, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.return_prepage, "method 'controlPicture'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.controlPicture(v);
        }
      });
    view = finder.findRequiredView(source, R.id.turnleft, "method 'controlPicture'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.controlPicture(v);
        }
      });
    view = finder.findRequiredView(source, R.id.turnright, "method 'controlPicture'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.controlPicture(v);
        }
      });
    view = finder.findRequiredView(source, R.id.sendbutton, "method 'sendSolution'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.sendSolution(v);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to
   * their views.
   */
  @Override public void reset(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.iv_photo = null;
    target.container = null;
    target.photo_container = null;
    target.reportFab = null;
    target.sendedit = null;
    target.mProgressBar = null;
    target.takeapicture = null;
  }
}
