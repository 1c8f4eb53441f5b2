/*
 * Connects ReadingComprehensionActivity's views and click handlers when ButterKnife.inject is
 * called on it. inject finds each required view in source by id, casts it to its field's type and
 * stores it on the target. It also gives five views click listeners that call the target's submit,
 * showMore, logoBack, next and goMain. reset undoes only the field half by nulling the six stored
 * views, so the listeners stay on the views.
 */
package com.dralera.android.reading;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ReadingComprehensionActivity$$ViewInjector<T extends ReadingComprehensionActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.title = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624064, "field 'title'"), 2131624064, "field 'title'"));
    // One lookup serves both the submit field and its listener. findRequiredView fails when no
    // view has the id, and the text argument names the field or method for that error.
    View view = (View)finder.findRequiredView(source, 2131623985, "field 'submit' and method 'submit'");
    target.submit = ((TextView)finder.castView(view, 2131623985, "field 'submit'"));
    // Each anonymous listener captures target, which is why the parameter is final, and passes the
    // clicked view on unchanged.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.submit(v);
      }
    });
    view = (View)finder.findRequiredView(source, 2131623945, "field 'action_more' and method 'showMore'");
    target.action_more = ((ImageView)finder.castView(view, 2131623945, "field 'action_more'"));
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.showMore(v);
      }
    });
    target.mLoading = ((View)finder.findRequiredView(source, 2131624204, "field 'mLoading'"));
    target.talkContent = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624241, "field 'talkContent'"), 2131624241, "field 'talkContent'"));
    target.mDrawerLayout = ((DrawerLayout)finder.castView((View)finder.findRequiredView(source, 2131624321, "field 'mDrawerLayout'"), 2131624321, "field 'mDrawerLayout'"));
    ((View)finder.findRequiredView(source, 2131623968, "method 'logoBack'")).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.logoBack(v);
      }
    });
    ((View)finder.findRequiredView(source, 2131623976, "method 'next'")).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.next(v);
      }
    });
    ((View)finder.findRequiredView(source, 2131624325, "method 'goMain'")).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.goMain(v);
      }
    });
  }
  
  @Override
  public void reset(T target)
  {
    target.title = null;
    target.submit = null;
    target.action_more = null;
    target.mLoading = null;
    target.talkContent = null;
    target.mDrawerLayout = null;
  }
}
