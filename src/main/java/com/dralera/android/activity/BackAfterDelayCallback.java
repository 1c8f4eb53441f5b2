/*
 * Defers the activity's back navigation: postGoBack asks the activity to run a GoBackRunnable,
 * which calls goBack, 200 ms later.
 */
package com.dralera.android.activity;

import com.dralera.android.view.BackCallback;

class BackAfterDelayCallback implements BackCallback {
    final ProfileSchoolActivity activity;

    BackAfterDelayCallback(ProfileSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void postGoBack() {
        this.activity.postDelayed(new GoBackRunnable(this), 200L);
    }
}
