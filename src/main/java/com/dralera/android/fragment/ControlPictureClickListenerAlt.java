/*
 * Forwards debounced clicks to ExperienceListFragment.controlPicture, passing the clicked view.
 * The ButterKnife base class suppresses rapid repeats and calls doClick for the rest.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ControlPictureClickListenerAlt extends DebouncingOnClickListener {

    final ExperienceListFragment$$ViewInjector injector;
    final ExperienceListFragment fragment;


    ControlPictureClickListenerAlt(ExperienceListFragment$$ViewInjector injector,
                                   ExperienceListFragment fragment) {
        this.injector = injector;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.controlPicture(view);
    }
}
