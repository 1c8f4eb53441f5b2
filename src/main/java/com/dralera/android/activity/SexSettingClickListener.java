/*
 * Debounced click listener built by the personal details view injector. Butterknife's base class
 * drops repeat taps and forwards the clicked view to the activity's sexSettingClick.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SexSettingClickListener extends DebouncingOnClickListener {
    final PersonalDetailsActivity$$ViewInjector injector;
    final PersonalDetailsActivity activity;

    SexSettingClickListener(PersonalDetailsActivity$$ViewInjector injector, PersonalDetailsActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        this.activity.sexSettingClick(p0);
    }
}
