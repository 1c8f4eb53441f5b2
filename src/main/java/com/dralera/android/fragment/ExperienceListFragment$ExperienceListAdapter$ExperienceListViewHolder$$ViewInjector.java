/*
 * Fills a list row holder's fields from the row's root view, looking up every id as optional
 * because one holder type serves both the header layout and the post layout. A missing id gives
 * null from findOptionalView and the cast keeps it null, so each field holds only what the
 * inflated layout contains; reset nulls all twenty-one fields again.
 */
package com.dralera.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dralera.android.view.CircleBlueProgress;
import com.telvivia.tifenapp.R;

public class ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder$$ViewInjector<T extends ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder> implements Injector<T> {
  /**
   * The adapter reads one through loading (eleven fields) only when binding the header row and the
   * q-prefixed fields only when binding a post row, so a field that stays null in the other layout
   * is never touched there.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    
    // one, two, three and header are declared as View, so they are stored without castView; the
    // typed fields below go through castView, which checks the view's class.
    view = finder.findOptionalView(source, R.id.one, null);
    target.one = view;
    view = finder.findOptionalView(source, R.id.tag_one, null);
    target.tag_one = (TextView) finder.castView(view, R.id.tag_one, "field 'tag_one'");
    view = finder.findOptionalView(source, R.id.list_title_one, null);
    target.list_title_one = (TextView) finder.castView(view, R.id.list_title_one, "field 'list_title_one'");
    view = finder.findOptionalView(source, R.id.two, null);
    target.two = view;
    view = finder.findOptionalView(source, R.id.tag_two, null);
    target.tag_two = (TextView) finder.castView(view, R.id.tag_two, "field 'tag_two'");
    view = finder.findOptionalView(source, R.id.list_title_two, null);
    target.list_title_two = (TextView) finder.castView(view, R.id.list_title_two, "field 'list_title_two'");
    view = finder.findOptionalView(source, R.id.three, null);
    target.three = view;
    view = finder.findOptionalView(source, R.id.tag_three, null);
    target.tag_three = (TextView) finder.castView(view, R.id.tag_three, "field 'tag_three'");
    view = finder.findOptionalView(source, R.id.list_title_three, null);
    target.list_title_three = (TextView) finder.castView(view, R.id.list_title_three, "field 'list_title_three'");
    view = finder.findOptionalView(source, R.id.header, null);
    target.header = view;
    view = finder.findOptionalView(source, R.id.loading, null);
    // loading is the CircleBlueProgress the header row shows in place of its content while no
    // pinned posts are present.
    target.loading = (CircleBlueProgress) finder.castView(view, R.id.loading, "field 'loading'");
    // The q-prefixed views make up a post row as the adapter binds them: avatar, name, time,
    // solved badge, title, content, tag, reply count, answer control and attached image.
    view = finder.findOptionalView(source, R.id.qHead, null);
    target.qHead = (ImageView) finder.castView(view, R.id.qHead, "field 'qHead'");
    view = finder.findOptionalView(source, R.id.qName, null);
    target.qName = (TextView) finder.castView(view, R.id.qName, "field 'qName'");
    view = finder.findOptionalView(source, R.id.qTime, null);
    target.qTime = (TextView) finder.castView(view, R.id.qTime, "field 'qTime'");
    view = finder.findOptionalView(source, R.id.qSolve, null);
    target.qSolve = (TextView) finder.castView(view, R.id.qSolve, "field 'qSolve'");
    view = finder.findOptionalView(source, R.id.qTitle, null);
    target.qTitle = (TextView) finder.castView(view, R.id.qTitle, "field 'qTitle'");
    view = finder.findOptionalView(source, R.id.qContent, null);
    target.qContent = (TextView) finder.castView(view, R.id.qContent, "field 'qContent'");
    view = finder.findOptionalView(source, R.id.qTag, null);
    target.qTag = (TextView) finder.castView(view, R.id.qTag, "field 'qTag'");
    view = finder.findOptionalView(source, R.id.qReply, null);
    target.qReply = (TextView) finder.castView(view, R.id.qReply, "field 'qReply'");
    view = finder.findOptionalView(source, R.id.qAnswer, null);
    target.qAnswer = (TextView) finder.castView(view, R.id.qAnswer, "field 'qAnswer'");
    view = finder.findOptionalView(source, R.id.qImage, null);
    target.qImage = (ImageView) finder.castView(view, R.id.qImage, "field 'qImage'");
  }

  /**
   * reset mirrors inject field for field, dropping the references to the row's views without
   * touching their listeners.
   */
  @Override public void reset(T target) {
    target.one = null;
    target.tag_one = null;
    target.list_title_one = null;
    target.two = null;
    target.tag_two = null;
    target.list_title_two = null;
    target.three = null;
    target.tag_three = null;
    target.list_title_three = null;
    target.header = null;
    target.loading = null;
    target.qHead = null;
    target.qName = null;
    target.qTime = null;
    target.qSolve = null;
    target.qTitle = null;
    target.qContent = null;
    target.qTag = null;
    target.qReply = null;
    target.qAnswer = null;
    target.qImage = null;
  }
}
