/*
 * Shows which phone and social accounts the user has linked and lets the user start linking the
 * rest. Each button's state comes from the stored openid for its platform flag. Social buttons
 * start a SocialLogin authorization with a BindShareListener. The phone button opens
 * BindPhoneActivity for a result, and a successful return with code 201 refreshes the buttons.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.log.AppLogger;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.social.SocialLogin;
import com.dralera.android.util.HandlerFactory;
import com.dralera.android.util.Logger2;
import com.telvivia.tifenapp.R;

public class ZhangHaoBindActivity extends BaseActivity {

	@InjectView(R.id.bind_toolbar) Toolbar mToolBar;
	@InjectView(R.id.bind_phone_tv) TextView bind_phone_tv;
	@InjectView(R.id.bind_qq_tv) TextView bind_qq_tv;
	@InjectView(R.id.bind_weixin_tv) TextView bind_weixin_tv;
	@InjectView(R.id.bind_weibo_tv) TextView bind_weibo_tv;
	
	Handler loadingHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindzhanghao);
		// Injection must come before the toolbar setup, because mToolBar is null until then.
		ButterKnife.inject(this);
		
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("账号绑定");
		mToolBar.setLogoDescription("社交账号的绑定");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
		loadingHandler = HandlerFactory.create(this);
		
		// The buttons take their state from stored oauth data as soon as the views exist.
		refreshBindStatus();	
	}
	
	  @Override
	  public void goBack() {
	    finish();
	  }
	  
	  /**
		 * QQ绑定按钮观察者方法
		 */
		@OnClick(R.id.bind_qq_tv)
		public void bindQQClick(){
			authorizeQQ();
			// Each bind click starts its flow and then logs a setting action through AppLogger.
			AppLogger.logAction("setting", "启动", "绑定QQ");

		}
		
		/**
		 * 手机绑定按钮观察者方法
		 */
		@OnClick(R.id.bind_phone_tv)
		public void bindPhoneClick(){
			 
			startBindPhone();
			AppLogger.logAction("setting", "启动", "绑定手机");
			
		}
		
		/**
		 * 微信绑定按钮观察者方法
		 */
		@OnClick(R.id.bind_weixin_tv)
		public void bindWeiXinClick(){
			authorizeWeixin();
			AppLogger.logAction("setting", "启动", "绑定微信");
		}
		
		/**
		 * 微博绑定按钮观察者方法
		 */
		@OnClick(R.id.bind_weibo_tv)
		public void bindWeiBoClick(){
			authorizeWeibo();
			AppLogger.logAction("setting", "启动", "绑定微博");

		}
	  
	  /**
		 * 使用QQ授权登陆,弹出授权界面
		 */
		private void authorizeQQ() {
		  // Each authorize method makes a fresh BindShareListener on this activity to receive the
		  // outcome.
		  SocialLogin.getInstance(this).loginQq(new BindShareListener(this));
		}
		
		/**
		 * 使用微信授权登陆,弹出授权界面
		 */
		private void authorizeWeixin() {
		  SocialLogin.getInstance(this).loginWeixin(new BindShareListener(this));
		}
		
		/**
		 * 使用微博授权登陆,弹出授权界面 
		 */
		private void authorizeWeibo(){
			SocialLogin.getInstance(this).loginWeibo(new BindShareListener(this));
		}
		
		/**
		 * 启动手机绑定界面  
		 */
		private void startBindPhone(){
			Intent intent = new Intent(ZhangHaoBindActivity.this,BindPhoneActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("HASNUMBLR", false);
			intent.putExtras(bundle);
			// Request code 201 is the one onActivityResult checks before refreshing.
			startActivityForResult(intent, 201);
		}
		
		/**
		 * 刷新绑定、未绑定状态
		 */
		void refreshBindStatus(){
			Logger2.debug(SocialLogin.loadOauthRaw().toString());
			updateBindView("bindPhone", bind_phone_tv ,R.string.defaultunbind);
			updateBindView("bindQQ", bind_qq_tv , R.string.defaultunbind);
			updateBindView("bindWeixin", bind_weixin_tv , R.string.defaultunbind);
			updateBindView("bindWeibo", bind_weibo_tv , R.string.defaultunbind);
		}
		
		/**
		 * 根据绑定状态更新按钮显示
		 * @param resId 未绑定的名
		 */
	 	private void updateBindView(String thirdPlatFlag,TextView userView ,int resId){
	 		String openid = SocialLogin.getOpenid(thirdPlatFlag);
			SocialLogin.getNickname(thirdPlatFlag);
			// Null and empty openids both mean unbound; e.g. with no stored bindQQ openid, the
			// button keeps the unbound text and stays clickable.
			if(openid == null || "".equals(openid)){
				userView.setText(getResources().getString(resId));
				userView.setClickable(true);
			}else{
				// A bound button is greyed and disabled; the unbound branch sets only the text and
				// clickability, leaving colour and background as they were.
				userView.setTextColor(Color.GRAY);
				userView.setBackgroundResource(R.drawable.circle_btn_gary_bg);
				userView.setText("已绑");
				userView.setClickable(false);
			}
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only a successful phone-binding return refreshes the buttons.
			if(requestCode == 201 && resultCode == RESULT_OK){
				refreshBindStatus();
			}
			// Every result, whatever its request code, is also forwarded to SocialLogin's Weibo
			// hook.
			SocialLogin.onWeiboActivityResult(requestCode, resultCode, data);
		}
 
	@Override
	public boolean shouldSkipPageStats() {
		return false;
	}
	
}
