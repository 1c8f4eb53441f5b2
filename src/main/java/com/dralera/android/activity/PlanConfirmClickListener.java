/*
 * Confirms the study plan: it logs the click, submits a Sync with method 2 and login 1 through
 * UserInfoSync, then finishes StudyPlanActivity.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.log.AppLogger;
import com.dralera.android.sync.Sync;
import com.dralera.android.sync.UserInfoSync;

class PlanConfirmClickListener implements View.OnClickListener {
	final StudyPlanActivity activity;

	PlanConfirmClickListener(StudyPlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		AppLogger.logAction("behavior", "click", "制定计划");
		Sync sync = new Sync();
		sync.setMethod(2);
		sync.setLogin(1);

		UserInfoSync.submit(sync);

		// -1 is Activity.RESULT_OK, the result the caller of StudyPlanActivity receives.
		this.activity.setResult(-1);
		this.activity.finish();
	}
}
