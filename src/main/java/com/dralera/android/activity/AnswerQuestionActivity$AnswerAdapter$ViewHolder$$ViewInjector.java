/*
 * Fills each row-holder field with a view found inside one inflated answer row, and clears the
 * same ten fields in reset. It has no base injector to chain to and registers no listeners; the
 * adapter attaches those for each position in getView. itemview is stored as a plain View, while
 * the other fields go through castView to match their declared widget types.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.tifenapp.R;

public class AnswerQuestionActivity$AnswerAdapter$ViewHolder$$ViewInjector<T extends AnswerQuestionActivity$AnswerAdapter$ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.itemview, "field 'itemview'");
    target.itemview = view;
    target.headicon = finder.castView(finder.findRequiredView(source, R.id.headicon, "field 'headicon'"), R.id.headicon, "field 'headicon'");
    target.answerimage = finder.castView(finder.findRequiredView(source, R.id.answerimage, "field 'answerimage'"), R.id.answerimage, "field 'answerimage'");
    target.solver = finder.castView(finder.findRequiredView(source, R.id.solver, "field 'solver'"), R.id.solver, "field 'solver'");
    target.username = finder.castView(finder.findRequiredView(source, R.id.username, "field 'username'"), R.id.username, "field 'username'");
    target.answertime = finder.castView(finder.findRequiredView(source, R.id.answertime, "field 'answertime'"), R.id.answertime, "field 'answertime'");
    target.answercontent = finder.castView(finder.findRequiredView(source, R.id.answercontent, "field 'answercontent'"), R.id.answercontent, "field 'answercontent'");
    target.zan = finder.castView(finder.findRequiredView(source, R.id.zan, "field 'zan'"), R.id.zan, "field 'zan'");
    target.reply = finder.castView(finder.findRequiredView(source, R.id.reply, "field 'reply'"), R.id.reply, "field 'reply'");
    target.accept = finder.castView(finder.findRequiredView(source, R.id.accept, "field 'accept'"), R.id.accept, "field 'accept'");
  }

  /**
   * Nulls exactly the fields set by inject, so a reset holder keeps no reference to the row's
   * views.
   */
  @Override public void reset(T target) {

    target.itemview = null;
    target.headicon = null;
    target.answerimage = null;
    target.solver = null;
    target.username = null;
    target.answertime = null;
    target.answercontent = null;
    target.zan = null;
    target.reply = null;
    target.accept = null;
  }
}
