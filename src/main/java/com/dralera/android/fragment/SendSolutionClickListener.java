/*
 * Passes debounced clicks on to the fragment's sendSolution with the clicked view.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendSolutionClickListener extends DebouncingOnClickListener {
    final ExperienceAnswerFragment$$ViewInjector injector;
    final ExperienceAnswerFragment fragment;

    SendSolutionClickListener(final ExperienceAnswerFragment$$ViewInjector injector2, final ExperienceAnswerFragment fragment2) {
        super();
        injector = injector2;
        fragment = fragment2;
    }

    @Override
    public void doClick(final View view) {
        // Only clicks the debouncing base lets through arrive here, so rapid repeated taps call
        // sendSolution once until the base re-arms.
        fragment.sendSolution(view);
    }
}
