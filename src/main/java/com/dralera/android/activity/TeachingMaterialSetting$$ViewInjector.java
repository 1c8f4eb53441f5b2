/*
 * Wires TeachingMaterialSetting for ButterKnife. After the parent binder runs, it fills the
 * toolbar, list and next-button fields and gives the next button a debounced click listener that
 * passes the clicked view to nextClick. reset clears the three fields but leaves the listener
 * attached.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class TeachingMaterialSetting$$ViewInjector<T extends com.dralera.android.activity.TeachingMaterialSetting> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // A single lookup serves both the next_btn field and the click binding, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'nextClick'");
    target.next_btn = finder.castView(view, R.id.next_btn, "field 'next_btn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.nextClick(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.mToolBar = null;
    target.mRecyclerView = null;
    target.next_btn = null;
  }
}
