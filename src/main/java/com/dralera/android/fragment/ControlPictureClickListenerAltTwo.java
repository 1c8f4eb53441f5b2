/*
 * Click listener whose doClick hands the clicked view to ExperienceListFragment.controlPicture.
 * Repeat taps in quick succession are filtered by the ButterKnife debouncing base class.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ControlPictureClickListenerAltTwo extends DebouncingOnClickListener {

    final ExperienceListFragment$$ViewInjector injector;
    final ExperienceListFragment fragment;


    ControlPictureClickListenerAltTwo(ExperienceListFragment$$ViewInjector injector,
                                      ExperienceListFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.controlPicture(view);
    }
}
