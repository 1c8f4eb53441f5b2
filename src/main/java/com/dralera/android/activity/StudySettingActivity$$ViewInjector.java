/*
 * Binds StudySettingActivity's view fields and click handlers from an inflated layout, and clears
 * those fields again on reset. inject looks up each id through the Finder, casts the view to the
 * field's type and stores it on the target. Five views also get a new StudySettingClickListener
 * built on the target: relative_subject and four views that no field keeps. reset nulls the nine
 * fields that inject assigned, so the target drops its references to the views.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class StudySettingActivity$$ViewInjector<T extends StudySettingActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        // Every lookup here is required, and findRequiredView throws with the quoted description
        // when an id is absent, so the layout must contain each of these views.
        target.tv_xuexijieduan = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624298, "field 'tv_xuexijieduan'"), 2131624298, "field 'tv_xuexijieduan'");
        target.tv_year = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624290, "field 'tv_year'"), 2131624290, "field 'tv_year'");
        target.tv_province = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624293, "field 'tv_province'"), 2131624293, "field 'tv_province'");
        target.kaoshi_year = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624299, "field 'kaoshi_year'"), 2131624299, "field 'kaoshi_year'");
        target.tv_school = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624303, "field 'tv_school'"), 2131624303, "field 'tv_school'");
        target.province = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624300, "field 'province'"), 2131624300, "field 'province'");
        // relative_subject is both stored and given a listener, and it skips castView because its
        // field is already typed View.
        target.relative_subject = (View) finder.findRequiredView(source, 2131624304, "field 'relative_subject' and method 'subjectSettingClick'");
        target.relative_subject.setOnClickListener(new StudySettingClickListener(target));
        target.tv_subject = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624306, "field 'tv_subject'"), 2131624306, "field 'tv_subject'");
        target.mToolBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, 2131624295, "field 'mToolBar'"), 2131624295, "field 'mToolBar'");
        // The last four views only receive listeners and no field holds them, so one local is
        // reused for each lookup.
        View view;
        view = (View) finder.findRequiredView(source, 2131624296, "method 'stageSettingClick'");
        view.setOnClickListener(new StudySettingClickListener(target));
        view = (View) finder.findRequiredView(source, 2131624289, "method 'yearSettingClick'");
        view.setOnClickListener(new StudySettingClickListener(target));
        view = (View) finder.findRequiredView(source, 2131624292, "method 'provinceSettingClick'");
        view.setOnClickListener(new StudySettingClickListener(target));
        view = (View) finder.findRequiredView(source, 2131624301, "method 'schoolSettingClick'");
        view.setOnClickListener(new StudySettingClickListener(target));
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields assigned in inject, dropping the target's references to the
        // bound views.
        target.tv_xuexijieduan = null;
        target.tv_year = null;
        target.tv_province = null;
        target.kaoshi_year = null;
        target.tv_school = null;
        target.province = null;
        target.relative_subject = null;
        target.tv_subject = null;
        target.mToolBar = null;
    }
}
