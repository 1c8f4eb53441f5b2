/*
 * Runnable that calls the fragment's showBasicStats for the stored Subject when it runs.
 */
package com.dralera.android.fragment;

import com.dralera.android.entity.Subject;

class HomeShowModuleRunnable implements Runnable {

  final HomeFragment fragment;
  final Subject module;

  HomeShowModuleRunnable(HomeFragment fragment, Subject module) {
    this.fragment = fragment;
    this.module = module;
  }

  @Override
  public void run() {
    fragment.showBasicStats(module);
  }
}
