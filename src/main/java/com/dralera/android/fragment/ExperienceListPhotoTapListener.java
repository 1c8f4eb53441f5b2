/*
 * Closes the full-size photo when it is tapped anywhere, by calling the fragment's hidePhoto; the
 * tap coordinates are ignored.
 */
package com.dralera.android.fragment;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

class ExperienceListPhotoTapListener implements OnPhotoTapListener {

  final ExperienceListFragment fragment;

  ExperienceListPhotoTapListener(ExperienceListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPhotoTap(View view, float x, float y) {
    fragment.hidePhoto();
  }
}
