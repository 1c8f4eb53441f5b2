/*
 * Debounced click listener built by the personal details view injector. After repeat taps are
 * filtered, it calls the activity's bindShoujiClick without passing the view.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhoneBindClickListener extends DebouncingOnClickListener {
    final PersonalDetailsActivity$$ViewInjector injector;
    final PersonalDetailsActivity activity;

    PhoneBindClickListener(PersonalDetailsActivity$$ViewInjector injector, PersonalDetailsActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        this.activity.bindShoujiClick();
    }
}
