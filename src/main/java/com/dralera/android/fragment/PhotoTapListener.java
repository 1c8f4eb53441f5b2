/*
 * Collapses the fragment's expanded photo on any tap on the photo view; the tap coordinates are
 * ignored.
 */
package com.dralera.android.fragment;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final ExperienceAnswerFragment fragment;


    PhotoTapListener(ExperienceAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        fragment.collapsePhoto();
    }
}
