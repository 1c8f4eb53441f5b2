/*
 * Click handler that shows the screen-capture region and builds its views lazily. On the first
 * show it inflates the middle frame with its two control images, creates grey top and bottom
 * panels, and stacks all three in the activity's capture container. These views are stored on the
 * activity, so later clicks reuse them and only call showCaptureRegion.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvivia.tifenapp.R;

class CaptureShowListener implements View.OnClickListener {

	final CaptureProblemActivity activity;

	CaptureShowListener(CaptureProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// A click while the region is already shown is ignored.
		if (!activity.capture.isShown()) {
			// 截屏框区域
			if (null == activity.middlePanel) {
				// The null check on middlePanel means the views are inflated and added only once;
				// adding them again would stack duplicate panels in the container.
				final Context mContext = activity;
				activity.middlePanel = LayoutInflater.from(mContext).inflate(R.layout.layout_capture_region, null);
				activity.firstImage = (ImageView) activity.middlePanel.findViewById(R.id.captureControlTop);
				activity.secondImage = (ImageView) activity.middlePanel.findViewById(R.id.captureControlBottom);
				// 截图区域上下两侧的灰色区域
				activity.topPanel = new View(mContext);
				activity.bottomPanel = new View(mContext);

				// 其余的空间，以灰色方式呈现
				int height = (activity.screenHeight - activity.actionBarHeight - activity.statusBarHeight) / 3;
				LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, height);

				// 颜色赋予
				activity.topPanel.setBackgroundResource(R.color.ask_problem_bg);
				activity.bottomPanel.setBackgroundResource(R.color.ask_problem_bg);

				LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

				activity.capture.addView(activity.topPanel, 0, topParams);
				// 截图框在中间
				activity.capture.addView(activity.middlePanel, 1, topParams);
				activity.capture.addView(activity.bottomPanel, 2, bottomParams);
			}
			activity.showCaptureRegion();
		}
	}

}
