/*
 * Binds the personal-center layout's views into a PersonCenterFragment and wires their click
 * handlers, following ButterKnife's Injector contract. inject looks up each view in the source by
 * resource id. Where a field exists, it casts the view to the field's type, and it attaches a
 * click listener to each view tied to a handler method. reset later nulls the same view fields.
 * Views tied only to a method, gerenxinxi through lixiantiku, get listeners but are never stored,
 * so reset has nothing to clear for them.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.telvivia.tifenapp.R;

public class PersonCenterFragment$$ViewInjector<T extends com.dralera.android.fragment.PersonCenterFragment> implements Injector<T> {

  /**
   * findRequiredView throws an exception whose message includes the description string when an id
   * is missing from the source, so every id here must exist in the inflated layout. target is
   * final because the anonymous listeners below capture it.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    target.header = finder.findRequiredView(source, R.id.header, "field 'header'");
    // This view both fills head_icon and receives a listener, so it is looked up once and then
    // reused for the cast and for setOnClickListener.
    view = finder.findRequiredView(source, R.id.head_icon, "field 'head_icon' and method 'touXiang'");
    target.head_icon = finder.castView(view, R.id.head_icon, "field 'head_icon'");
    view.setOnClickListener(new AvatarClickListener(this, target));
    target.username = finder.castView(finder.findRequiredView(source, R.id.username, "field 'username'"), R.id.username, "field 'username'");
    target.usercode = finder.castView(finder.findRequiredView(source, R.id.usercode, "field 'usercode'"), R.id.usercode, "field 'usercode'");
    view = finder.findRequiredView(source, R.id.signin, "field 'signin' and method 'signIn'");
    target.signin = finder.castView(view, R.id.signin, "field 'signin'");
    view.setOnClickListener(new SignInClickListener(this, target));
    target.tv_tongzhicount = finder.castView(finder.findRequiredView(source, R.id.tv_tongzhicount, "field 'tv_tongzhicount'"), R.id.tv_tongzhicount, "field 'tv_tongzhicount'");
    target.tv_shezhiversion = finder.castView(finder.findRequiredView(source, R.id.tv_shezhiversion, "field 'tv_shezhiversion'"), R.id.tv_shezhiversion, "field 'tv_shezhiversion'");
    view = finder.findRequiredView(source, R.id.app_recommend, "field 'app_recommend' and method 'appRecommend'");
    // No castView is needed here because app_recommend is declared as a plain View; the same holds
    // for debugmode below.
    target.app_recommend = view;
    view.setOnClickListener(new AppRecommendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.debugmode, "field 'debugmode' and method 'debug'");
    target.debugmode = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, then forwards the click to the target's debug method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.debug(v); }
    });
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    // This is a click-only binding: the view is given a listener but is not kept in any field of
    // the target.
    view = finder.findRequiredView(source, R.id.gerenxinxi, "method 'geRenXinXi'");
    view.setOnClickListener(new PersonalInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cuotiben, "method 'cuoTiBen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.cuoTiBen(v); }
    });
    view = finder.findRequiredView(source, R.id.wodeshoucang, "method 'woDeShowCang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.woDeShowCang(v); }
    });
    view = finder.findRequiredView(source, R.id.zuotilishi, "method 'zuoTiLiShi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) { target.zuoTiLiShi(v); }
    });
    view = finder.findRequiredView(source, R.id.paihangbang, "method 'paiHangBang'");
    view.setOnClickListener(new RankClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tongzhi, "method 'tongZhi'");
    view.setOnClickListener(new NotifyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.shezhi, "method 'sheZhi'");
    view.setOnClickListener(new SettingsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.lipinzhongxin, "method 'liPinZhongXin'");
    view.setOnClickListener(new GiftCenterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.yijianfankui, "method 'yiJianFanKui'");
    view.setOnClickListener(new FeedbackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.xuexixinxi, "method 'xueXiXinXi'");
    view.setOnClickListener(new StudyInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.lixiantiku, "method 'liXianTiKu'");
    view.setOnClickListener(new OfflineBankClickListener(this, target));
  }

  /**
   * Clears only the fields that inject assigned, so the fragment stops holding view references.
   * The listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.header = null;
    target.head_icon = null;
    target.username = null;
    target.usercode = null;
    target.signin = null;
    target.tv_tongzhicount = null;
    target.tv_shezhiversion = null;
    target.app_recommend = null;
    target.debugmode = null;
    target.scrollView = null;
  }

}
