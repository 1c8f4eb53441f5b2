/*
 * Binds the views of EditActivity's layout to its fields and wires two click handlers, then clears
 * those fields on reset. inject first lets the base injector bind the inherited views, then looks
 * up each id with findRequiredView, so a layout missing any of these ids makes inject fail instead
 * of leaving a field null. castView converts each found view to the field's declared type. reset
 * mirrors inject by nulling the same ten fields after the base reset.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class EditActivity$$ViewInjector<T extends EditActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tag_group'");
    target.tag_group = finder.castView(view, R.id.tag_group, "field 'tag_group'");
    view = finder.findRequiredView(source, R.id.tag_choose, "field 'tag_choose'");
    target.tag_choose = finder.castView(view, R.id.tag_choose, "field 'tag_choose'");
    view = finder.findRequiredView(source, R.id.tag_hint, "field 'tag_hint'");
    target.tag_hint = finder.castView(view, R.id.tag_hint, "field 'tag_hint'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.title_edit, "field 'title_edit'");
    target.title_edit = finder.castView(view, R.id.title_edit, "field 'title_edit'");
    view = finder.findRequiredView(source, R.id.content_edit, "field 'content_edit'");
    target.content_edit = finder.castView(view, R.id.content_edit, "field 'content_edit'");
    // The card image has both a field binding and a click handler, so it is looked up once and
    // used for both, and the description names both for the failure message.
    view = finder.findRequiredView(source, R.id.card_image, "field 'card_image' and method 'imageChooser'");
    target.card_image = finder.castView(view, R.id.card_image, "field 'card_image'");
    view.setOnClickListener(new EditImageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    // content_layout is declared as a plain View, so the found view is assigned without a cast.
    target.content_layout = view;
    // The submit button is bound only as a click target, and no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new EditSubmitClickListener(this, target));
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mToolBar = null;
    target.tag_group = null;
    target.tag_choose = null;
    target.tag_hint = null;
    target.count = null;
    target.title_edit = null;
    target.content_edit = null;
    target.card_image = null;
    target.loading = null;
    target.content_layout = null;
  }
}
