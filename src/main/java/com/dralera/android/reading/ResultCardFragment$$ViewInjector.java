/*
 * Binds a ResultCardFragment's layout views to its fields and clears them. inject stores the
 * recycler view, the score text and the incorrect button, wires debounced clicks on q_incorrect to
 * goIncorrect and on q_analysis to goAnalysis, and reset nulls the three stored fields.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dralera.android.R;

public class ResultCardFragment$$ViewInjector<T extends com.dralera.android.reading.ResultCardFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.result_son_layout, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.result_son_layout, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.q_score, "field 'score'");
    target.score = finder.castView(view, R.id.q_score, "field 'score'");
    view = finder.findRequiredView(source, R.id.q_incorrect, "field 'incorrect' and method 'goIncorrect'");
    target.incorrect = finder.castView(view, R.id.q_incorrect, "field 'incorrect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goIncorrect(p0);
        }
      });
    // q_analysis gets a listener but no field, yet it must still exist in the layout, since
    // findRequiredView fails on a missing id.
    view = finder.findRequiredView(source, R.id.q_analysis, "method 'goAnalysis'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goAnalysis(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.score = null;
    target.incorrect = null;
  }
}
