package com.dralera.android.activity;

import android.view.View;

/**
 * Click handler that asks the activity to hide the capture region, and does nothing when the
 * capture container is not currently shown.
 */
class CaptureHideListener implements View.OnClickListener {

	final CaptureProblemActivity activity;

	CaptureHideListener(CaptureProblemActivity activity) {
		this.activity = activity;
	}

	@Override
        public void onClick(View v) {

		if (activity.capture.isShown()) {
			activity.hideCaptureRegion();
		}

	}

}
