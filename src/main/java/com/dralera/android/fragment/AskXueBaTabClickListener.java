/*
 * Asks the fragment to fetch problems, with argument 0, each time the tab is clicked.
 */
package com.dralera.android.fragment;

import android.view.View;

class AskXueBaTabClickListener implements android.view.View.OnClickListener {
    final AskXueBaFragment fragment;

    AskXueBaTabClickListener(AskXueBaFragment ref) {
        fragment = ref;
    }

    @Override
    public void onClick(View v) {
        fragment.fetchProblems(0);
    }
}
