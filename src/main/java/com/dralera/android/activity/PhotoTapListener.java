/*
 * A tap anywhere on the zoomable photo closes it through activity.closePhoto, and the tap
 * coordinates are ignored.
 */
package com.dralera.android.activity;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final AnswerQuestionActivity activity;

    PhotoTapListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.closePhoto();
    }
}
