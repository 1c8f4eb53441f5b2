/*
 * Binds CalendarActivity's annotated view fields through ButterKnife's Finder after the superclass
 * injector runs, and clears them again in reset. Every lookup uses findRequiredView, so a missing
 * id fails with the quoted description, and castView checks each view against its field's type.
 * Three of the views also receive click-listener objects built from this injector and the target.
 */
package com.dralera.android.calendar;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class CalendarActivity$$ViewInjector<T extends CalendarActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        // Superclass bindings run first, and reset below likewise calls super before nulling this
        // class's fields.
        super.inject(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.currentMonth, "field 'currentMonth'");
        target.currentMonth = (TextView) finder.castView(view, R.id.currentMonth, "field 'currentMonth'");
        view = (View) finder.findRequiredView(source, R.id.calendar_toolbar, "field 'mToolBar'");
        target.mToolBar = (Toolbar) finder.castView(view, R.id.calendar_toolbar, "field 'mToolBar'");
        view = (View) finder.findRequiredView(source, R.id.flipper, "field 'flipper'");
        target.flipper = (ViewFlipper) finder.castView(view, R.id.flipper, "field 'flipper'");
        // The same view is stored in signIn and also given the click listener, which is why its
        // description names both a field and a method.
        view = (View) finder.findRequiredView(source, R.id.signin_status, "field 'signIn' and method 'signInClick'");
        target.signIn = (TextView) finder.castView(view, R.id.signin_status, "field 'signIn'");
        view.setOnClickListener(new SignInClickListener(this, target));
        // The plain View fields that follow need no cast beyond View.
        target.loginStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.login_status, "field 'loginStatus'"), R.id.login_status, "field 'loginStatus'");
        target.ncedge = (View) finder.findRequiredView(source, R.id.ncedge, "field 'ncedge'");
        target.calendarHeader = (View) finder.findRequiredView(source, R.id.calendar_header, "field 'calendarHeader'");
        target.dashview = (View) finder.findRequiredView(source, R.id.dashview, "field 'dashview'");
        target.content_layout = (View) finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
        target.loading_spinner = (View) finder.findRequiredView(source, R.id.loading_spinner, "field 'loading_spinner'");
        view = (View) finder.findRequiredView(source, R.id.prevMonth, "field 'prevMonth' and method 'enterPrevMonth'");
        target.prevMonth = view;
        view.setOnClickListener(new PrevMonthClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.nextMonth, "field 'nextMonth' and method 'enterNextMonth'");
        target.nextMonth = view;
        view.setOnClickListener(new NextMonthClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        // Only the fields are nulled; listeners set on the views in inject stay attached.
        super.reset(target);
        target.currentMonth = null;
        target.mToolBar = null;
        target.flipper = null;
        target.signIn = null;
        target.loginStatus = null;
        target.ncedge = null;
        target.calendarHeader = null;
        target.dashview = null;
        target.content_layout = null;
        target.loading_spinner = null;
        target.prevMonth = null;
        target.nextMonth = null;
    }
}
