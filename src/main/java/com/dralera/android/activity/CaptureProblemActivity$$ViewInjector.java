/*
 * Binds the capture-problem screen's six views into the matching fields of a
 * CaptureProblemActivity, and clears those fields again on reset. Each field is bound in two
 * steps: findRequiredView looks up the id in the source, then castView converts it to the field's
 * declared type. The quoted field description on each call is there for error messages. inject
 * always runs the base injector first and reset always runs the base reset first, so inherited
 * fields are handled before this class's own.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class CaptureProblemActivity$$ViewInjector<T extends CaptureProblemActivity>
        extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        // The base injector binds the inherited fields before this screen's fields are looked up.
        super.inject(finder, target, source);

        View view;
        // findRequiredView requires the id to be present in the source, and the field name string
        // identifies which binding failed.
        view = (View)finder.findRequiredView(source, R.id.titleBar, "field 'mToolBar'");
        target.mToolBar = (android.support.v7.widget.Toolbar)finder.castView(view, R.id.titleBar,
                "field 'mToolBar'");
        view = (View)finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = (com.dralera.android.web.DraleraWebView)finder.castView(view, R.id.webview,
                "field 'mWebView'");
        view = (View)finder.findRequiredView(source, R.id.takeapicture, "field 'takePicture'");
        target.takePicture =
                (android.widget.ImageView)finder.castView(view, R.id.takeapicture, "field 'takePicture'");
        view = (View)finder.findRequiredView(source, R.id.sendbutton, "field 'send'");
        target.send = (android.widget.Button)finder.castView(view, R.id.sendbutton, "field 'send'");
        view = (View)finder.findRequiredView(source, R.id.sendedit, "field 'sendEdit'");
        target.sendEdit =
                (android.widget.EditText)finder.castView(view, R.id.sendedit, "field 'sendEdit'");
        view = (View)finder.findRequiredView(source, R.id.capture, "field 'capture'");
        target.capture =
                (android.widget.LinearLayout)finder.castView(view, R.id.capture, "field 'capture'");
    }

    @Override
    public void reset(T target) {
        // Base fields are cleared first, then every field bound in inject is nulled so the
        // activity stops holding its views.
        super.reset(target);

        target.mToolBar = null;
        target.mWebView = null;
        target.takePicture = null;
        target.send = null;
        target.sendEdit = null;
        target.capture = null;
    }
}
