/*
 * Wires the home page views of a HomeFragment. The three module views are stored in fields and
 * given click listeners that forward to their handler methods. The scroll view is cast into its
 * field, and the storey view only gets a click handler. reset clears the four fields and leaves
 * the listeners on the views.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.telvivia.tifenapp.R;

public class HomeFragment$$ViewInjector<T extends HomeFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gaopinkaoti, "field 'gaopinkaoti' and method 'gaoPinKaoTi'");
    target.gaopinkaoti = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run its
    // queued re-enable, so a fast double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gaoPinKaoTi(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.datijingxuan, "field 'datijingxuan' and method 'daTiJingXuan'");
    target.datijingxuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.daTiJingXuan(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhishidian, "field 'zhishidian' and method 'zhiShiDian'");
    target.zhishidian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.zhiShiDian(p0);
      }
    });
    // Only the scroll view needs castView, because the three module fields are typed as plain
    // View.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // This view is not stored here; HomeFragment looks up the same id itself in onViewCreated and
    // keeps it as storeyText.
    view = finder.findRequiredView(source, R.id.storey, "method 'storey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.storey(p0);
      }
    });
  }

  /**
   * The storey view has no field here, so only four fields are cleared.
   */
  @Override public void reset(T target) {
    target.gaopinkaoti = null;
    target.datijingxuan = null;
    target.zhishidian = null;
    target.scrollView = null;
  }
}
