/*
 * Fills the nine view fields of a list-row holder from one inflated row view, and reset sets the
 * same nine back to null. Every lookup uses findRequiredView, so a row layout missing any of these
 * ids stops injection with an error naming the quoted field. castView turns the found View into
 * the field's declared ImageView or TextView type, while top_gap stays a plain View. Most quoted
 * names match the ids, but the askname id feeds the field called name.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.tifenapp.R;

public class AskXueBaFragment$AskXueBaAdapter$ViewHolder$$ViewInjector<T extends AskXueBaFragment$AskXueBaAdapter$ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_gap, "field 'top_gap'");
    target.top_gap = view;
    view = finder.findRequiredView(source, R.id.headicon, "field 'headicon'");
    target.headicon = finder.castView(view, R.id.headicon, "field 'headicon'");
    view = finder.findRequiredView(source, R.id.askname, "field 'name'");
    target.name = finder.castView(view, R.id.askname, "field 'name'");
    view = finder.findRequiredView(source, R.id.kemu, "field 'kemu'");
    target.kemu = finder.castView(view, R.id.kemu, "field 'kemu'");
    view = finder.findRequiredView(source, R.id.asktime, "field 'asktime'");
    target.asktime = finder.castView(view, R.id.asktime, "field 'asktime'");
    view = finder.findRequiredView(source, R.id.askcontent, "field 'askcontent'");
    target.askcontent = finder.castView(view, R.id.askcontent, "field 'askcontent'");
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    view = finder.findRequiredView(source, R.id.askimg, "field 'askimg'");
    target.askimg = finder.castView(view, R.id.askimg, "field 'askimg'");
    view = finder.findRequiredView(source, R.id.solve, "field 'solve'");
    target.solve = finder.castView(view, R.id.solve, "field 'solve'");
  }

  /**
   * Clears every field that inject set, so the holder no longer refers to the row's widgets.
   */
  @Override public void reset(T target) {
    target.top_gap = null;
    target.headicon = null;
    target.name = null;
    target.kemu = null;
    target.asktime = null;
    target.askcontent = null;
    target.reply = null;
    target.askimg = null;
    target.solve = null;
  }
}
