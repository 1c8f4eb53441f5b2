/*
 * Bundle transformer that calls loadDailyQuestion(false) on the fragment whenever the bundle is
 * non-null. It always returns null.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

import com.dralera.android.base.BundleTransformer;

class HomeStateCallback implements BundleTransformer {

  final HomeFragment fragment;

  HomeStateCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Bundle transform(Bundle bundle) {
    if (bundle != null) {
      fragment.loadDailyQuestion(false);
    }
    return null;
  }
}
