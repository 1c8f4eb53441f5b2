/*
 * Binds the three views of a CourseListActivity through ButterKnife's Finder after the
 * BaseActivity injector has filled the inherited fields. reset clears them again after the base
 * reset, so inject must run before any of these fields are used.
 */
package com.dralera.android.activity;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class CourseListActivity$$ViewInjector<T extends com.dralera.android.activity.CourseListActivity> extends BaseActivity$$ViewInjector<T> {
    @Override 
    public void inject(final Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        // findRequiredView fails when the id is missing from source, so the layout must hold
        // toolbar, recycler_view and covered_card_button. castView then checks each view against
        // its field's type.
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.coveredCardButton = finder.castView(finder.findRequiredView(source, R.id.covered_card_button, "field 'coveredCardButton'"), R.id.covered_card_button, "field 'coveredCardButton'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        // After reset the activity no longer holds these view references, and any later use of
        // them meets null.
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.coveredCardButton = null;
    }
}
