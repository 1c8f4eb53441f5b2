/*
 * Forwards a click on the ranking entry to PersonCenterFragment.paiHangBang with the clicked view.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankClickListener extends DebouncingOnClickListener {
    final PersonCenterFragment$$ViewInjector injector;
    final PersonCenterFragment fragment;

    RankClickListener(PersonCenterFragment$$ViewInjector injector, PersonCenterFragment targetFragment) {
        this.injector = injector;
        this.fragment = targetFragment;
    }

    /**
     * doClick is reached through the DebouncingOnClickListener base, which discards taps that
     * follow too quickly.
     */
    @Override
    public void doClick(View view) {
      fragment.paiHangBang(view);
    }
}
