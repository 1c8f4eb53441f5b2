/*
 * Binds StudyInfoActivity's eight view fields and attaches click listeners to six rows, after the
 * superclass binds its own views. ButterKnife.inject runs inject, and reset nulls the same eight
 * fields. Each findRequiredView fails with its quoted description when the id is missing, so
 * binding stops at the first absent view and later rows stay unbound.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class StudyInfoActivity$$ViewInjector<T extends StudyInfoActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_xuexijieduan, "field 'tv_xuexijieduan'");
        target.tv_xuexijieduan = finder.castView(view, R.id.tv_xuexijieduan, "field 'tv_xuexijieduan'");
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
        target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'");
        target.tv_province = finder.castView(view, R.id.tv_province, "field 'tv_province'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
        target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
        // The relative_subject field is declared as a plain View, so it is assigned directly
        // without castView. The same view also receives the subject click listener.
        view = finder.findRequiredView(source, R.id.relative_subject, "field 'relative_subject' and method 'subjectSettingClick'");
        target.relative_subject = view;
        // Each listener is built from this injector and the target, the same pattern used for all
        // six clickable rows.
        view.setOnClickListener(new SubjectSettingClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'");
        target.tv_subject = finder.castView(view, R.id.tv_subject, "field 'tv_subject'");
        view = finder.findRequiredView(source, R.id.xuexixinxi_toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.xuexixinxi_toolbar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.profile_tips, "field 'profile_tips'");
        target.profile_tips = finder.castView(view, R.id.profile_tips, "field 'profile_tips'");
        // The plan, stage, year, province and school rows are looked up only to attach listeners.
        // They have no backing field, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.relative_plan, "method 'setStudtPlanCilck'");
        view.setOnClickListener(new StudyPlanClickListener(this, target));
        view = finder.findRequiredView(source, R.id.relative_stage, "method 'stageSettingClick'");
        view.setOnClickListener(new StageSettingClickListener(this, target));
        view = finder.findRequiredView(source, R.id.relative_year, "method 'yearSettingClick'");
        view.setOnClickListener(new YearSettingClickListener(this, target));
        view = finder.findRequiredView(source, R.id.relative_province, "method 'provinceSettingClick'");
        view.setOnClickListener(new ProvinceSettingClickListener(this, target));
        view = finder.findRequiredView(source, R.id.relative_school, "method 'schoolSettingClick'");
        view.setOnClickListener(new SchoolSettingClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        // Runs the superclass reset first, then drops the references to the bound views so the
        // activity no longer holds them.
        super.reset(target);
        target.tv_xuexijieduan = null;
        target.tv_year = null;
        target.tv_province = null;
        target.tv_school = null;
        target.relative_subject = null;
        target.tv_subject = null;
        target.mToolBar = null;
        target.profile_tips = null;
    }
}
