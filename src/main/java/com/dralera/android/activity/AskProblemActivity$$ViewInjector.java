/*
 * Wires the ask-problem screen's views into its activity. inject first lets the base injector bind
 * inherited views. Then, for each id, it finds the required view, casts it to the field's type
 * and, for the eight clickable ones, attaches a listener object built from this injector and the
 * target. reset mirrors this: it calls the base reset and nulls all fourteen fields, so no code
 * may touch these views through the activity after reset.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class AskProblemActivity$$ViewInjector<T extends AskProblemActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from source, and this description string is
    // what names the field and handler in that error. The listener is attached to the same view
    // only after the field is stored.
    view = finder.findRequiredView(source, R.id.action_back, "field 'action_back' and method 'setGoBackClick'");
    // castView converts to the field's declared type, TextView here. The description also labels
    // any type mismatch.
    target.action_back = finder.castView(view, R.id.action_back, "field 'action_back'");
    // Each clickable view gets its own listener instance, which holds both this injector and the
    // target activity.
    view.setOnClickListener(new AskProblemBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.action_cutok, "field 'action_cutOk' and method 'setAction_cutOkClick'");
    target.action_cutOk = finder.castView(view, R.id.action_cutok, "field 'action_cutOk'");
    view.setOnClickListener(new AskProblemCutOkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.action_close, "field 'action_close' and method 'setGoBackClick'");
    target.action_close = finder.castView(view, R.id.action_close, "field 'action_close'");
    view.setOnClickListener(new AskProblemBackButtonListener(this, target));
    view = finder.findRequiredView(source, R.id.action_clean, "field 'action_clean' and method 'setActionOnClick'");
    target.action_clean = finder.castView(view, R.id.action_clean, "field 'action_clean'");
    view.setOnClickListener(new AskProblemActionClickListener(this, target));
    view = finder.findRequiredView(source, R.id.action_prev, "field 'action_prev' and method 'setActionOnClick'");
    target.action_prev = finder.castView(view, R.id.action_prev, "field 'action_prev'");
    view.setOnClickListener(new AskProblemActionButtonListener(this, target));
    view = finder.findRequiredView(source, R.id.action_next, "field 'action_next' and method 'setActionOnClick'");
    target.action_next = finder.castView(view, R.id.action_next, "field 'action_next'");
    view.setOnClickListener(new AskProblemActionTextListener(this, target));
    view = finder.findRequiredView(source, R.id.takeapicture, "field 'takecapture' and method 'setTakeCaptureClick'");
    target.takecapture = finder.castView(view, R.id.takeapicture, "field 'takecapture'");
    view.setOnClickListener(new AskProblemCaptureClickListener(this, target));
    // Stored without castView, because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.askcontent, "field 'askContentlayout'");
    target.askContentlayout = view;
    view = finder.findRequiredView(source, R.id.sendbutton, "field 'sendbutton' and method 'setActionOnClick'");
    target.sendbutton = finder.castView(view, R.id.sendbutton, "field 'sendbutton'");
    view.setOnClickListener(new AskProblemActionListener(this, target));
    view = finder.findRequiredView(source, R.id.ask_webview, "field 'mTFWebView'");
    target.mTFWebView = finder.castView(view, R.id.ask_webview, "field 'mTFWebView'");
    view = finder.findRequiredView(source, R.id.sendedit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.sendedit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.upRect_Rela, "field 'UpRect'");
    target.UpRect = finder.castView(view, R.id.upRect_Rela, "field 'UpRect'");
    view = finder.findRequiredView(source, R.id.downRect_Rela, "field 'DownRect'");
    target.DownRect = finder.castView(view, R.id.downRect_Rela, "field 'DownRect'");
    view = finder.findRequiredView(source, R.id.cut_image, "field 'drawview'");
    target.drawview = finder.castView(view, R.id.cut_image, "field 'drawview'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the field references are dropped; the listeners set in inject stay attached to the
    // views themselves.
    target.action_back = null;
    target.action_cutOk = null;
    target.action_close = null;
    target.action_clean = null;
    target.action_prev = null;
    target.action_next = null;
    target.takecapture = null;
    target.askContentlayout = null;
    target.sendbutton = null;
    target.mTFWebView = null;
    target.contentEdit = null;
    target.UpRect = null;
    target.DownRect = null;
    target.drawview = null;
  }
}
