/*
 * Holds only a StudyFragment reference and passes each click to that fragment's
 * loadDefaultModules, with no checks of its own.
 */
package com.dralera.android.fragment;

import android.view.View;

/**
 * Clicking shows the fragment's module cards again.
 */
class ReloadClickListener implements View.OnClickListener {
    final StudyFragment fragment;

    ReloadClickListener(StudyFragment studyFragment_backup) {
        fragment = studyFragment_backup;
    }

    @Override
    public void onClick(View view) {
        fragment.loadDefaultModules();
    }
}
