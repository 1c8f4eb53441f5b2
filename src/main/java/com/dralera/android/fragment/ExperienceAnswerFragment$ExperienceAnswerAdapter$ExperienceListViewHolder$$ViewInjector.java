/*
 * Fills a list row holder's fields from whichever views its row layout contains. Every lookup is
 * optional, so an id missing from the inflated layout leaves the matching field null instead of
 * failing. inject runs from the holder constructor for each new row view, and reset nulls the same
 * thirteen fields.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.tifenapp.R;

/**
 * Injector for com.dralera.android.fragment.ExperienceAnswerFragment.ExperienceAnswerAdapter.ExperienceListViewHolder.
 */
public class ExperienceAnswerFragment$ExperienceAnswerAdapter$ExperienceListViewHolder$$ViewInjector<T extends com.dralera.android.fragment.ExperienceAnswerFragment.ExperienceAnswerAdapter.ExperienceListViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // A null description is passed because an optional lookup does not report a missing id;
    // castView then receives null and the field stays null.
    view = finder.findOptionalView(source, R.id.qHead, null);
    target.qHead = finder.castView(view, R.id.qHead, "field 'qHead'");
    view = finder.findOptionalView(source, R.id.qName, null);
    target.qName = finder.castView(view, R.id.qName, "field 'qName'");
    view = finder.findOptionalView(source, R.id.qTime, null);
    target.qTime = finder.castView(view, R.id.qTime, "field 'qTime'");
    view = finder.findOptionalView(source, R.id.qStatus, null);
    // qStatus, layout_content and loading are plain View fields, so they are stored without a
    // cast.
    target.qStatus = view;
    view = finder.findOptionalView(source, R.id.qTitle, null);
    target.qTitle = finder.castView(view, R.id.qTitle, "field 'qTitle'");
    view = finder.findOptionalView(source, R.id.qContent, null);
    target.qContent = finder.castView(view, R.id.qContent, "field 'qContent'");
    view = finder.findOptionalView(source, R.id.qImage, null);
    target.qImage = finder.castView(view, R.id.qImage, "field 'qImage'");
    view = finder.findOptionalView(source, R.id.qTag, null);
    target.qTag = finder.castView(view, R.id.qTag, "field 'qTag'");
    view = finder.findOptionalView(source, R.id.qReply, null);
    target.qReply = finder.castView(view, R.id.qReply, "field 'qReply'");
    view = finder.findOptionalView(source, R.id.qAccept, null);
    target.qAccept = finder.castView(view, R.id.qAccept, "field 'qAccept'");
    view = finder.findOptionalView(source, R.id.zan, null);
    target.zan = finder.castView(view, R.id.zan, "field 'zan'");
    view = finder.findOptionalView(source, R.id.layout_content, null);
    target.layout_content = view;
    view = finder.findOptionalView(source, R.id.loading, null);
    target.loading = view;
  }

  /**
   * reset mirrors inject: every field assigned there is nulled here, so a field added to one must
   * also be added to the other.
   */
  @Override public void reset(T target) {
    target.qHead = null;
    target.qName = null;
    target.qTime = null;
    target.qStatus = null;
    target.qTitle = null;
    target.qContent = null;
    target.qImage = null;
    target.qTag = null;
    target.qReply = null;
    target.qAccept = null;
    target.zan = null;
    target.layout_content = null;
    target.loading = null;
  }
}
