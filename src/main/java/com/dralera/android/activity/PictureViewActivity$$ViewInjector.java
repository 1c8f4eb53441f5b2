/*
 * Binds the PhotoView field of a PictureViewActivity and routes clicks from three other views to
 * its single controlPicture method, which tells them apart by view id. reset clears only iv_photo;
 * the three click listeners remain on their views.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

public class PictureViewActivity$$ViewInjector<T extends com.dralera.android.activity.PictureViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624125, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, 2131624125, "field 'iv_photo'");
    // Each of the three buttons gets its own debouncing listener. Each one passes the clicked
    // view, so controlPicture can switch on its id.
    view = finder.findRequiredView(source, 2131624122, "method 'controlPicture'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.controlPicture(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624123, "method 'controlPicture'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.controlPicture(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624124, "method 'controlPicture'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.controlPicture(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.iv_photo = null;
  }
}
