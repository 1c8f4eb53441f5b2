/*
 * Binds the account-binding screen's views to the activity's fields and attaches their click
 * handlers, in ButterKnife's injector form. inject runs the base binding first. Then, for each id,
 * it finds the required view, casts and stores it, and gives four of them a listener holding this
 * injector and the target. reset nulls the same fields after the base reset.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class ZhangHaoBindActivity$$ViewInjector<T extends ZhangHaoBindActivity>
    extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // which halts injection.
    view = finder.findRequiredView(source, R.id.bind_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.bind_toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.bind_phone_tv,
        "field 'bind_phone_tv' and method 'bindPhoneClick'");
    target.bind_phone_tv = finder.castView(view, R.id.bind_phone_tv, "field 'bind_phone_tv'");
    // The listener goes on the found view, which is the same object just cast into the field.
    view.setOnClickListener(
      new BindPhoneClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.bind_qq_tv,
        "field 'bind_qq_tv' and method 'bindQQClick'");
    target.bind_qq_tv = finder.castView(view, R.id.bind_qq_tv, "field 'bind_qq_tv'");
    view.setOnClickListener(
      new BindQQClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.bind_weixin_tv,
        "field 'bind_weixin_tv' and method 'bindWeiXinClick'");
    target.bind_weixin_tv = finder.castView(view, R.id.bind_weixin_tv, "field 'bind_weixin_tv'");
    view.setOnClickListener(
      new BindWeixinClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.bind_weibo_tv,
        "field 'bind_weibo_tv' and method 'bindWeiBoClick'");
    target.bind_weibo_tv = finder.castView(view, R.id.bind_weibo_tv, "field 'bind_weibo_tv'");
    view.setOnClickListener(
      new BindWeiboClickListener(this, target)
    );
  }

  @Override public void reset(T target) {
    super.reset(target);

      // Clearing the fields drops the view references once the views are unbound.
      target.mToolBar = null;
    target.bind_phone_tv = null;
    target.bind_qq_tv = null;
    target.bind_weixin_tv = null;
    target.bind_weibo_tv = null;
  }
}
