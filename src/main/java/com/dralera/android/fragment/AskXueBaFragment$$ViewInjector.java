/*
 * Binds the fragment's three view fields from a layout root and clears them again: inject looks
 * each id up as a required view and casts only the list view to its field type. reset nulls the
 * same three fields.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.tifenapp.R;

public class AskXueBaFragment$$ViewInjector<T extends AskXueBaFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.aalistview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.aalistview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingSpinner'");
    target.loadingSpinner = view;
    view = finder.findRequiredView(source, R.id.include_declaration, "field 'include_declaration'");
    target.include_declaration = view;
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.loadingSpinner = null;
    target.include_declaration = null;
  }
}
