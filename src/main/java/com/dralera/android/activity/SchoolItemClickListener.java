/*
 * Item click listener built by the profile school view injector. It ignores the view and the id
 * and passes only the tapped position to the activity's itemClick.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileSchoolActivity$$ViewInjector injector;
    final ProfileSchoolActivity activity;

    SchoolItemClickListener(ProfileSchoolActivity$$ViewInjector injector, ProfileSchoolActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.itemClick(position);
    }
}
