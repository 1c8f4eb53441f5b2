/*
 * Debounced click listener that forwards each accepted click to
 * ExperienceListFragment.controlPicture with the clicked view. The ButterKnife base class filters
 * rapid repeat clicks before doClick runs.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ControlPictureClickListener2 extends DebouncingOnClickListener {

    final ExperienceListFragment$$ViewInjector injector;
    final ExperienceListFragment fragment;


    ControlPictureClickListener2(ExperienceListFragment$$ViewInjector injector,
                                 ExperienceListFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.controlPicture(view);
    }
}
