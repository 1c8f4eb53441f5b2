package com.dralera.android.activity;

import android.view.MotionEvent;
import android.view.View;

import com.dralera.android.util.Logger2;

/**
 * Handles touches outside the capture frame and drags from its control bars; other touches inside
 * return false so the frame gets them.
 */
class CaptureTouchListener implements View.OnTouchListener {

	final CaptureProblemActivity activity;

	CaptureTouchListener(CaptureProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Screen coordinates, as the locations below are.
		float x = event.getRawX(), y = event.getRawY();
		// middlePanel must already be inflated by CaptureShowListener, or this throws.
		activity.middlePanel.getLocationOnScreen(activity.topLocation);
		boolean inFrame = y > activity.topLocation[1] && y < activity.topLocation[1] + activity.middlePanel.getHeight() && x > activity.topLocation[0] && x < activity.topLocation[0] + activity.middlePanel.getWidth();
		// The control bars lie inside the frame, so a down there, and the drag it starts, come here too.
		if (!inFrame || event.getAction() == MotionEvent.ACTION_DOWN || activity.startY != -1) {
			// 触摸点不在截图框内时处理
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// Heights at touch-down are kept as the base for resizing during the move.
				activity.baseTopHeight = activity.topPanel.getLayoutParams().height;
				activity.baseMiddleHeight = (activity.middlePanel.getLayoutParams()).height;

				activity.firstImage.getLocationOnScreen(activity.middleLocation);

				// Drag start is recorded only when the down lands on a control bar image.
				if (y > activity.middleLocation[1] && y < activity.middleLocation[1] + activity.firstImage.getHeight() && x > activity.middleLocation[0] && x < activity.middleLocation[0] + activity.firstImage.getWidth()) {

					activity.startY = event.getRawX();
					activity.downY = event.getRawY();

					Logger2.verbose("touch 上方控制条");

				}

				activity.secondImage.getLocationOnScreen(activity.bottomLocation);

				if (y > activity.bottomLocation[1] && y < activity.bottomLocation[1] + activity.secondImage.getHeight() && x > activity.bottomLocation[0] && x < activity.bottomLocation[0] + activity.secondImage.getWidth()) {
					activity.startY = event.getRawX();
					activity.downY = event.getRawY();

					Logger2.verbose("touch 下方控制条");

				}

				Logger2.verbose("touch down");

				break;
			case MotionEvent.ACTION_UP:
				// -1 marks "no drag in progress"; MOVE events are ignored until a new down on a
				// control bar.
				activity.startY = -1;
				activity.downY = -1;
				break;
			case MotionEvent.ACTION_MOVE:

				if (activity.startY == -1 || activity.downY == -1) {

				} else {
					activity.lastY = event.getRawX();
					activity.currentY = event.getRawY();

					activity.resetCaptureRegion();

					Logger2.verbose("touch move reset");
				}

				Logger2.verbose("touch move");

				break;
			default:
				break;
			}
			// Consumes every touch outside the frame, and a drag from a control bar.
			return !inFrame || activity.startY != -1;
		}

		return false;
	}

}
