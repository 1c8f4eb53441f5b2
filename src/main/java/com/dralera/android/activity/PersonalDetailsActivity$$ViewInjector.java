/*
 * Wires the personal-details screen's views and click handlers into a PersonalDetailsActivity
 * instance. inject runs the base class's binding first, then looks up each view by id in source,
 * assigns it to the matching field on target, and attaches click listeners that forward to
 * target's handler methods. reset clears the same fields after the base reset. The head icon and
 * the four binding icons get both a field and a handler, the two layout rows get only a handler,
 * and the text views and toolbar get only a field.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class PersonalDetailsActivity$$ViewInjector<T extends PersonalDetailsActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails, putting the description text in its message, when the id is missing
    // from the layout, so every listed id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.pd_head_icon, "field 'iv_headicon' and method 'headIconClick'");
    target.iv_headicon = finder.castView(view, R.id.pd_head_icon, "field 'iv_headicon'");
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap does not open the
    // picker twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.headIconClick(v);
        }
      });
    target.tv_username = finder.castView(finder.findRequiredView(source, R.id.pd_info_nickname, "field 'tv_username'"), R.id.pd_info_nickname, "field 'tv_username'");
    target.tv_sex = finder.castView(finder.findRequiredView(source, R.id.pd_info_sex, "field 'tv_sex'"), R.id.pd_info_sex, "field 'tv_sex'");
    // setOnClickListener marks the view clickable. PersonalDetailsActivity's setBindState later
    // turns clickability off for bound accounts, so that call must come after this injection or
    // bound icons would accept taps again.
    view = finder.findRequiredView(source, R.id.pd_bind_shouji, "field 'iv_bind_shouji' and method 'bindShoujiClick'");
    target.iv_bind_shouji = finder.castView(view, R.id.pd_bind_shouji, "field 'iv_bind_shouji'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // bindShoujiClick takes no View, so the v argument is dropped here, unlike for
          // headIconClick.
          target.bindShoujiClick();
        }
      });
    view = finder.findRequiredView(source, R.id.pd_bind_qq, "field 'iv_bind_qq' and method 'bindQQClick'");
    target.iv_bind_qq = finder.castView(view, R.id.pd_bind_qq, "field 'iv_bind_qq'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.bindQQClick();
        }
      });
    view = finder.findRequiredView(source, R.id.pd_bind_weixin, "field 'iv_bind_weixin' and method 'bindWeixinClick'");
    target.iv_bind_weixin = finder.castView(view, R.id.pd_bind_weixin, "field 'iv_bind_weixin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.bindWeixinClick();
        }
      });
    view = finder.findRequiredView(source, R.id.pd_bind_sina, "field 'iv_bind_sina' and method 'bindWeiboClick'");
    target.iv_bind_sina = finder.castView(view, R.id.pd_bind_sina, "field 'iv_bind_sina'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.bindWeiboClick();
        }
      });
    target.mToolBar = finder.castView(finder.findRequiredView(source, R.id.gerenxinxi_toolbar, "field 'mToolBar'"), R.id.gerenxinxi_toolbar, "field 'mToolBar'");
    // The row view is not stored on target; only its click is routed, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.nickname_layout, "method 'nickNameClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.nickNameClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.sex_layout, "method 'sexSettingClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.sexSettingClick(v);
        }
      });
  }

  /**
   * Clears only the fields assigned in inject; the listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.iv_headicon = null;
    target.tv_username = null;
    target.tv_sex = null;
    target.iv_bind_shouji = null;
    target.iv_bind_qq = null;
    target.iv_bind_weixin = null;
    target.iv_bind_sina = null;
    target.mToolBar = null;
  }
}
