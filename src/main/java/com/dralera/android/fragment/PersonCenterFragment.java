/*
 * Shows a user-profile screen and sends each entry on it to another screen. onCreateView inflates
 * the layout and injects the views, and onViewCreated styles the header and shows the user code.
 * onResume then refreshes the avatar, nickname, code, unread count and sign-in label every time
 * the fragment becomes visible. The @OnClick handlers each start an activity with request code
 * 4100 and log an event tagged "personcentre"; appRecommend logs under "setting" instead, and
 * debug opens a dialog. unreadDrawable is built in initViews and used in refreshUserInfo, which
 * relies on onViewCreated running before onResume.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.CashActivity;
import com.dralera.android.activity.ChartsActivity;
import com.dralera.android.activity.DownloadActivity;
import com.dralera.android.activity.ExerciseHistoryActivity;
import com.dralera.android.activity.FeedBackActivity;
import com.dralera.android.activity.NotifyActivity;
import com.dralera.android.activity.OffLineManagerActivity;
import com.dralera.android.activity.PersonalDetailsActivity;
import com.dralera.android.activity.SettingActivity;
import com.dralera.android.activity.StudyInfoActivity;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.cache.HashStore;
import com.dralera.android.calendar.CalendarActivity;
import com.dralera.android.calendar.SignInDao;
import com.dralera.android.fragment.dialog.DebugDialogFragment;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.android.social.SocialLogin;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.sys.catalog.BuildEnvironment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.widget.ViewUtils;
import com.telvivia.tifenapp.R;

import net.grobas.view.PolygonImageView;

import org.json.JSONObject;

/**
 *  个人中心
 */
public class PersonCenterFragment extends BaseFragment {

	/**
	 * These fields are filled by ButterKnife.inject in onCreateView and nulled by the injector's
	 * reset, so they are null outside the view's lifetime.
	 */
	@InjectView(R.id.header)
	View header;
	@InjectView(R.id.head_icon)
	PolygonImageView head_icon;
	@InjectView(R.id.username)
	TextView username;
	@InjectView(R.id.usercode)
	TextView usercode;
	@InjectView(R.id.signin)
	TextView signin;
	@InjectView(R.id.tv_tongzhicount)
	TextView tv_tongzhicount;
	@InjectView(R.id.tv_shezhiversion)
	TextView tv_shezhiversion;
	@InjectView(R.id.app_recommend)
	View app_recommend;
	@InjectView(R.id.debugmode)
	View debugmode;
	@InjectView(R.id.scrollView)
	ScrollView scrollView;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_personcenter, container, false);
		// Injection must happen before the view is returned, because onViewCreated reads the
		// injected fields immediately afterwards.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
		bindUserCode();
	}

	private void initViews() {
		ViewUtils.setupScrollView(scrollView);
		// app_recommend is shown only when BuildEnvironment.isChannelAllowed() is true, and
		// debugmode is shown only in the test environment.
		app_recommend.setVisibility(BuildEnvironment.isChannelAllowed() ? View.VISIBLE : View.GONE);
		debugmode.setVisibility(!BuildEnvironment.isTestEnvironment() ? View.GONE : View.VISIBLE);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Two opaque colours form the gradient. Once RADIAL_GRADIENT is set, they spread out from
		// the drawable's centre over a 100dp radius converted to pixels. This drawable is not
		// applied here; it is only handed to the layout listener.
		int[] colors = new int[] { 0xff00bfff, 0xff0099fe };
		GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
		drawable.setGradientRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, dm));
		drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);

		// The header background is a ShapeDrawable whose shape is a WhiteCircleShape built with
		// this fragment.
		ShapeDrawable shapeDrawable = new ShapeDrawable(new WhiteCircleShape(this));
		ViewUtils.setBackground(header, shapeDrawable);

		final float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		// A global layout listener on head_icon's observer runs after layout. The observer, the
		// gradient and a 12dp stroke width in pixels are handed to it.
		final ViewTreeObserver viewTreeObserver = head_icon.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new HeaderBackgroundLayoutListener(this, viewTreeObserver, drawable, strokeWidth));
		// A 9dp radius, converted to pixels, sizes the red circle that later backs the
		// unread-count badge.
		final float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
		unreadDrawable = new ShapeDrawable(new RedCircleShape(this, radius));
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike. A missing code starts an auth check instead of
	 * showing an ID, and the long-click copy listener is attached only when a code exists.
	 */
	private void bindUserCode() {
		String code = UserSession.getUserCode();
		if (TextUtils.isEmpty(code)) {
			UserStatusSync.startAuthCheck();
		} else {
			usercode.setText("ID: " + code);
			usercode.setOnLongClickListener(new UserCodeCopyLongClickListener(this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	/**
	 * Rebuilds the profile display from UserSession first, falling back to stored social-login
	 * data keyed by the oauth_type value read once at the top.
	 */
	private void refreshUserInfo() {
		int oauthType = HashStore.getIntValue("oauth_type");

		String iconUrl = UserSession.getHeadUrl();
		// The session head URL is preferred. When it is null, the default icon is shown first and
		// then replaced by the "icon" entry of the stored OAuth info, if present; optString with a
		// null fallback returns null when the key is absent.
		if (iconUrl == null) {
            head_icon.setImageResource(R.drawable.default_head_icon);

			JSONObject jso = SocialLogin.getOauthInfo(SocialLogin.getBindName(oauthType));
			if (jso != null) {
				iconUrl = jso.optString("icon", null);
				if (iconUrl != null) {
					ImageLoader.displayImage(head_icon, iconUrl);
				}
			}
		} else {
			ImageLoader.displayImage(head_icon, iconUrl);
		}

		String nickename = UserSession.getNickname();
		Logger2.debug("nickename is " + nickename);
		// Nickname fallback order: session nickname, then the social-login nickname for the bound
		// type. oauth type 5 overrides with a fixed string. If the result is still empty, username
		// becomes INVISIBLE, which keeps its layout space.
		if (TextUtils.isEmpty(nickename)) {
			nickename = SocialLogin.getNickname(SocialLogin.getBindName(oauthType));
			//  游客登录
			if (oauthType == 5) {
				nickename = "游客";
			}
		}
		if (TextUtils.isEmpty(nickename)) {
			username.setVisibility(View.INVISIBLE);
		} else {
			username.setVisibility(View.VISIBLE);
			username.setText(nickename);
		}
		username.setEllipsize(TextUtils.TruncateAt.END);
		String code = UserSession.getUserCode();
		if (TextUtils.isEmpty(code)) {
			// Checks the label's current text, so the auth check starts only while the label is
			// empty. Once the loading text is set, later resumes skip the check until a code
			// arrives.
			if (TextUtils.isEmpty(usercode.getText())) {
				UserStatusSync.startAuthCheck();
				usercode.setText("ID:Loding");
			}
		} else {
			usercode.setText("ID:" + code);
			usercode.setOnLongClickListener(new UserCodeCopyLongClickListener(this));
		}

		// Reads the unread count for message type 1. A positive count shows the badge with the
		// shared red-circle background; zero or a negative count hides the badge with GONE.
		int msgCount = MessageProxy.getUnreadCount(1);

		Logger2.info("unread message is " + msgCount);
		if (msgCount > 0) {
			tv_tongzhicount.setText(String.valueOf(msgCount));
			tv_tongzhicount.setVisibility(View.VISIBLE);
			ViewUtils.setBackground(tv_tongzhicount, unreadDrawable);
		} else {
			tv_tongzhicount.setVisibility(View.GONE);
		}
        tv_shezhiversion.setVisibility(View.GONE);

		// Picks one of two fixed label strings depending on SignInDao.isSignedToday(),
		// re-evaluated on every resume.
		signin.setText(SignInDao.isSignedToday() ? "已签到" : "未签到");
	}

	/**
	 * Created once per view creation in initViews and reused by every refreshUserInfo call as the
	 * badge background.
	 */
	private Drawable unreadDrawable;

    /**
     * 设置头像
     */
    @OnClick(R.id.head_icon)
    public void touXiang(View view) {
        // touXiang and geRenXinXi both open PersonalDetailsActivity with hideShare set to 1; only
        // the logged label differs.
        Intent intent = new Intent(getActivity(), PersonalDetailsActivity.class);
        intent.putExtra("hideShare", 1);
        startActivityForResult(intent, 4100);
        AppLogger.onEvent("personcentre","启动","头像");
    }

    /**
     * 个人信息
     */
    @OnClick(R.id.gerenxinxi)
    public void geRenXinXi(View view) {
        Intent intent = new Intent(getActivity(), PersonalDetailsActivity.class);
        intent.putExtra("hideShare", 1);
        startActivityForResult(intent, 4100);
        AppLogger.onEvent("personcentre","启动","个人信息");
    }

    /**
     * 错题本
     */
    @OnClick(R.id.cuotiben)
    public void cuoTiBen(View view) {
        // cuoTiBen, woDeShowCang and zuoTiLiShi all open ExerciseHistoryActivity, distinguished
        // only by the "mode" extra: 1, 2 and 3 respectively.
        Intent intent = new Intent(getActivity(), ExerciseHistoryActivity.class);
        intent.putExtra("mode", 1);
        startActivityForResult(intent, 4100);
        AppLogger.onEvent("personcentre","启动","错题本");

    }

    /**
     * 我的收藏
     */
    @OnClick(R.id.wodeshoucang)
    public void woDeShowCang(View view) {
        Intent intent = new Intent(getActivity(), ExerciseHistoryActivity.class);
        intent.putExtra("mode", 2);
        startActivityForResult(intent, 4100);
        AppLogger.onEvent("personcentre","启动","我的收藏");

    }

    /**
     * 做题历史
     */
    @OnClick(R.id.zuotilishi)
    public void zuoTiLiShi(View view) {
        Intent intent = new Intent(getActivity(), ExerciseHistoryActivity.class);
        intent.putExtra("mode", 3);
        startActivityForResult(intent, 4100);
        AppLogger.onEvent("personcentre","启动","练习历史");

    }

    /**
     * 排行榜
     */
    @OnClick(R.id.paihangbang)
    public void paiHangBang(View view) {
        Intent intent = new Intent();
        // Here the Context comes from the clicked view rather than from getActivity.
        intent.setClass(view.getContext(), ChartsActivity.class);
        startActivityForResult(intent, 4100);
        AppLogger.onEvent("personcentre","启动","排行榜");

    }

    /**
     * 通知
     */
    @OnClick(R.id.tongzhi)
    public void tongZhi(View view) {
        Intent intent = new Intent();
        intent.setClass(view.getContext(), NotifyActivity.class);
        intent.putExtra("notification_channel", "notification_sys_push");
        startActivityForResult(intent, 4100);
        AppLogger.onEvent("personcentre","启动","通知");

    }

    /**
     * 设置
     */
    @OnClick(R.id.shezhi)
    public void sheZhi(View view) {
        Intent intent = new Intent();
        intent.setClass(view.getContext(), SettingActivity.class);
        startActivityForResult(intent, 4100);
        AppLogger.onEvent("personcentre","启动","设置");

    }

    /**
     * 礼品中心
     */
    @OnClick(R.id.lipinzhongxin)
    public void liPinZhongXin(View view) {
        Intent intent = new Intent(getActivity(), CashActivity.class);
        // The URL is the stage handler's base URL with "/campaign/prize/show" appended.
        intent.putExtra("tag_url", LibSettings.stageHandler.getBaseUrl() + "/campaign/prize/show");
        startActivityForResult(intent, 4100);
        AppLogger.onEvent("personcentre","启动","礼品中心");

    }

    /**
     * 意见反馈
     */
    @OnClick(R.id.yijianfankui)
    public void yiJianFanKui(View view) {
        startActivityForResult(new Intent(getActivity(), FeedBackActivity.class),
                4100);
        AppLogger.onEvent("personcentre","启动","意见反馈");

    }

    /**
     * 学习信息
     */
    @OnClick(R.id.xuexixinxi)
    public void xueXiXinXi(View view) {
        startActivityForResult(new Intent(getActivity(), StudyInfoActivity.class),
                4100);
        AppLogger.onEvent("personcentre","启动","学习信息");

    }

    /**
     * 离线题库
     */
    @OnClick(R.id.lixiantiku)
    public void liXianTiKu(View view) {
        startActivityForResult(new Intent(getActivity(), OffLineManagerActivity.class),
                4100);
        AppLogger.onEvent("personcentre","启动","离线题库");

    }

    /**
     * 签到
     */
    @OnClick(R.id.signin)
    public void signIn(View view) {
        startActivityForResult(new Intent(getActivity(), CalendarActivity.class),
                4100);
        AppLogger.onEvent("personcentre","启动","签到");

    }

    /**
     * 应用推荐
     */
    @OnClick(R.id.app_recommend)
    public void appRecommend(View view) {
        startActivityForResult(new Intent(getActivity(), DownloadActivity.class),
                4100);
        // Unlike the other handlers, this event is logged under the "setting" tag.
        AppLogger.onEvent("setting","启动","应用推荐");

    }

    /**
     * 调试
     */
    @OnClick(R.id.debugmode)
    public void debug(View view) {
        // The dialog is shown through getFragmentManager with tag "debug". The debugmode view that
        // triggers it is visible only in the test environment.
        new DebugDialogFragment().show(getFragmentManager(), "debug");
    }
}
