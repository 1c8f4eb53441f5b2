/*
 * Fills a list row holder from a row view: gap and dividerTop are required, while the other seven
 * fields are looked up optionally, so one holder class can serve row layouts that lack some of
 * those ids. Reset clears all nine fields.
 */
package com.dralera.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvivia.tifenapp.R;

public class MyAskAndAnswerFragment$ViewHolder$$ViewInjector<T extends MyAskAndAnswerFragment$ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gap, "field 'gap'");
    target.gap = view;
    view = finder.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
    target.dividerTop = view;
    // An optional lookup yields null when the id is missing from the row, leaving the field null,
    // so code using these seven fields must allow for null.
    view = finder.findOptionalView(source, R.id.pointflag, null);
    target.pointflag = view;
    view = finder.findOptionalView(source, R.id.qHead, null);
    // castView converts the found view to the field's type; the description string only matters
    // for the error raised when the view has another type.
    target.qHead = (ImageView) finder.castView(view, R.id.qHead, "field 'qHead'");
    view = finder.findOptionalView(source, R.id.qName, null);
    target.qName = (TextView) finder.castView(view, R.id.qName, "field 'qName'");
    view = finder.findOptionalView(source, R.id.qTag, null);
    target.qTag = (TextView) finder.castView(view, R.id.qTag, "field 'qTag'");
    view = finder.findOptionalView(source, R.id.qTime, null);
    target.qTime = (TextView) finder.castView(view, R.id.qTime, "field 'qTime'");
    view = finder.findOptionalView(source, R.id.qContent, null);
    target.qContent = (TextView) finder.castView(view, R.id.qContent, "field 'qContent'");
    view = finder.findOptionalView(source, R.id.qReply, null);
    target.qReply = (TextView) finder.castView(view, R.id.qReply, "field 'qReply'");
  }

  @Override public void reset(T target) {
    target.gap = null;
    target.dividerTop = null;
    target.pointflag = null;
    target.qHead = null;
    target.qName = null;
    target.qTag = null;
    target.qTime = null;
    target.qContent = null;
    target.qReply = null;
  }
}
