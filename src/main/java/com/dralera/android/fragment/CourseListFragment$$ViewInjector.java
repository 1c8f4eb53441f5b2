/*
 * Binds the fragment's required expandable layout view in inject, failing if the id is absent, and
 * clears that field in reset.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dralera.android.view.ExpandableLayout;
import com.telvivia.tifenapp.R;

public class CourseListFragment$$ViewInjector<T extends CourseListFragment> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.expandable_layout, "field 'mExpandableLayout'");
        target.mExpandableLayout = finder.castView(view, R.id.expandable_layout, "field 'mExpandableLayout'");
    }

    @Override public void reset(T target) {
        target.mExpandableLayout = null;
    }
}
