package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

/**
 * Binds the four text fields of PersonInfoActivity and sends clicks on the five rows and the next
 * button to its onClick.
 */
public class PersonInfoActivity$$ViewInjector<T extends PersonInfoActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
        target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
        target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'");
        target.tv_province = finder.castView(view, R.id.tv_province, "field 'tv_province'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
        target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
        view = finder.findRequiredView(source, R.id.relative_nick, "method 'onClick'");
        view.setOnClickListener(new PersonInfoClickListener1(this, target));
        view = finder.findRequiredView(source, R.id.relative_year, "method 'onClick'");
        view.setOnClickListener(new PersonInfoClickListener2(this, target));
        view = finder.findRequiredView(source, R.id.relative_province, "method 'onClick'");
        view.setOnClickListener(new PersonInfoClickListener3(this, target));
        view = finder.findRequiredView(source, R.id.relative_school, "method 'onClick'");
        view.setOnClickListener(new PersonInfoClickListener4(this, target));
        view = finder.findRequiredView(source, R.id.next_btn, "method 'onClick'");
        view.setOnClickListener(new PersonInfoClickListener5(this, target));
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.tv_username = null;
        target.tv_year = null;
        target.tv_province = null;
        target.tv_school = null;
    }
}
