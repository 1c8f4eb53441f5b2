/*
 * Copies five views from the fragment's inflated layout into its fields and attaches a click
 * listener to each of three controls; inject runs when the fragment calls ButterKnife.inject in
 * onCreateView, and reset clears the same five fields.
 */
package com.dralera.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.tifenapp.R;

import uk.co.senab.photoview.PhotoView;

public class ExperienceListFragment$$ViewInjector<T extends ExperienceListFragment> implements Injector<T> {
  /**
   * Each findRequiredView call throws if the id is missing from the source, quoting the given
   * label in the message, and castView then checks the view against the field's type, so a layout
   * change surfaces here rather than as a later null.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.loading, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = (PhotoView) finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    // photo_container is declared as a plain View, so it is stored without a cast.
    target.photo_container = finder.findRequiredView(source, R.id.photo_container, "field 'photo_container'");
    view = finder.findRequiredView(source, R.id.return_prepage, "method 'controlPicture'");
    view.setOnClickListener(new ControlPictureClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.turnleft, "method 'controlPicture'");
    view.setOnClickListener(new ControlPictureClickListenerAlt(this, target));
    view = finder.findRequiredView(source, R.id.turnright, "method 'controlPicture'");
    view.setOnClickListener(new ControlPictureClickListenerAltTwo(this, target));
  }

  /**
   * Only the fields are cleared; the three click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.iv_photo = null;
    target.photo_container = null;
  }
}
