/*
 * Opens the fragment's module menu on every click of the view it is attached to, with no
 * debouncing.
 */
package com.dralera.android.fragment;

import android.view.View;

class StudyActionClickListener implements View.OnClickListener {
    final StudyFragment fragment;

    StudyActionClickListener(StudyFragment studyFragment) {
        fragment = studyFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showModuleMenu();
    }
}
