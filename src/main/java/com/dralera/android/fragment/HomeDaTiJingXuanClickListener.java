/*
 * Injector click binding that forwards a debounced click to the fragment's daTiJingXuan.
 * DebouncingOnClickListener drops clicks that come in quick succession.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeDaTiJingXuanClickListener extends DebouncingOnClickListener {

  final HomeFragment$$ViewInjector injector;
  final HomeFragment fragment;

  HomeDaTiJingXuanClickListener(HomeFragment$$ViewInjector injector, HomeFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p) {
    fragment.daTiJingXuan(p);
  }
}
