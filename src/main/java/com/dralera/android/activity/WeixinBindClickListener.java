/*
 * Personal details view injector's debounced click listener. Rapid repeat taps are dropped, and
 * then the activity's bindWeixinClick runs without the clicked view.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeixinBindClickListener extends DebouncingOnClickListener {
    final PersonalDetailsActivity$$ViewInjector injector;
    final PersonalDetailsActivity activity;

    WeixinBindClickListener(PersonalDetailsActivity$$ViewInjector injector, PersonalDetailsActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        this.activity.bindWeixinClick();
    }
}
