/*
 * Fills a StudyViewHolder's five view fields from its item view. Every lookup is optional because
 * the holder wraps two item layouts, and each may lack some of these ids. reset clears the same
 * five fields.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.tifenapp.R;

public class CourseListActivity$CourseListAdapter$StudyViewHolder$$ViewInjector<T extends CourseListActivity$CourseListAdapter$StudyViewHolder> implements Injector<T> {
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        // findOptionalView is given no description and may return nothing for an absent id, so a
        // field can end up null on a layout that lacks that view.
        view = finder.findOptionalView(source, R.id.tv, null);
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
        view = finder.findOptionalView(source, R.id.course_flag, null);
        target.course_flag = finder.castView(view, R.id.course_flag, "field 'course_flag'");
        view = finder.findOptionalView(source, R.id.button_left, null);
        target.buttonLeft = finder.castView(view, R.id.button_left, "field 'buttonLeft'");
        view = finder.findOptionalView(source, R.id.button_right, null);
        target.buttonRight = finder.castView(view, R.id.button_right, "field 'buttonRight'");
        // cardButtonLayout is typed as a plain View, so this lookup needs no castView.
        target.cardButtonLayout = finder.findOptionalView(source, R.id.card_button_layout, null);
    }

    @Override public void reset(T target) {
        target.tv = null;
        target.course_flag = null;
        target.buttonLeft = null;
        target.buttonRight = null;
        target.cardButtonLayout = null;
    }
}
