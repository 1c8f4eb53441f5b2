package com.dralera.android.fragment;

import android.view.View;

/**
 * Clicking runs fragment.showModule again.
 */
class ReloadClickListener implements View.OnClickListener {
    final StudyFragment_backup fragment;

    ReloadClickListener(StudyFragment_backup studyFragment_backup) {
        fragment = studyFragment_backup;
    }

    @Override
    public void onClick(View view) {
        fragment.showModule();
    }
}
