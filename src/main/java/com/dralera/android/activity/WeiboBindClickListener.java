/*
 * Debounced click listener built by the personal details view injector. After butterknife's base
 * filters repeat taps, it calls the activity's bindWeiboClick without passing the view.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeiboBindClickListener extends DebouncingOnClickListener {
    final PersonalDetailsActivity$$ViewInjector injector;
    final PersonalDetailsActivity activity;

    WeiboBindClickListener(PersonalDetailsActivity$$ViewInjector injector, PersonalDetailsActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        this.activity.bindWeiboClick();
    }
}
