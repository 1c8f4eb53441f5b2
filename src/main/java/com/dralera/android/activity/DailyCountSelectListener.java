/*
 * Handles a pick in StudyPlanActivity's daily count selector: it records the picked position in
 * pendingCount, then for positions 1 to 5 shows the matching count and calls saveCount.
 */
package com.dralera.android.activity;

import com.dralera.android.view.OnViewClickListener;

class DailyCountSelectListener implements OnViewClickListener {
	final StudyPlanActivity activity;

	DailyCountSelectListener(StudyPlanActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSelected(int pvPostion) {
		this.activity.pendingCount = pvPostion;
		// Positions map 1→10, 2→20, 3→30, 4→50 and 5→∞; any other position, e.g. 0, still sets
		// pendingCount but neither changes the text nor saves.
		switch (pvPostion) {
			default:
				return;
			case 1: {
				this.activity.mOnlyTextView.setText("10");
				this.activity.saveCount();
				return;
			}

			case 2: {
				this.activity.mOnlyTextView.setText("20");
				this.activity.saveCount();
				return;
			}

			case 3: {
				this.activity.mOnlyTextView.setText("30");
				this.activity.saveCount();
				return;
			}

			case 4: {
				this.activity.mOnlyTextView.setText("50");
				this.activity.saveCount();
				return;
			}

			// Case 5 leaves the switch and reaches the shared "∞" step below.
			case 5:
		}
		this.activity.mOnlyTextView.setText("∞");
		this.activity.saveCount();
	}
}
