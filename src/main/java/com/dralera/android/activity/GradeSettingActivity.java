/*
 * First-run settings screen where the user sets province, exam year and subject before entering
 * MainActivity. onCreate reads the "hideShare" extra, binds the views and fills them through
 * initDate, and onResume fills them again. Both read stored values (HashStore "user_year",
 * RegionData.getProvince, ModuleChecker.getCurrentSubject) and fall back to defaults or prompt
 * text, so a province chosen in GradeSchoolSettingActivity shows up when this screen returns. Year
 * and subject are chosen in ChoiceDialogs that save at once and broadcast
 * "Intent.Action.ChangeKemu". The Next button reports the three shown values, may share to Weibo,
 * and opens MainActivity as the root of a fresh task.
 */
package com.dralera.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.dralera.android.log.AppLogger;
import com.dralera.android.api.ReportClient;
import com.dralera.android.base.BaseThemeActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.sys.ModuleChecker;
import com.dralera.android.util.DebugLog;
import com.dralera.android.util.RegionData;
import com.dralera.android.view.dialog.ChoiceDialog;
import com.dralera.lib.R;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.LibSettings;
import com.umeng.analytics.MobclickAgent;

public class GradeSettingActivity extends BaseThemeActivity implements
		OnClickListener {

	private ImageView tipImage;
	private TextView provinceView, yearView, subjectView;
	private Button nextButton;
	private CheckBox shareCheckBox;
	private LinearLayout shareLayout;
	private String[] yearOptions;
	private TextView yearTextView;
	private RelativeLayout subjectLayout, yearLayout;
	/**
	 * Becomes true only when the "hideShare" extra equals 1; onCreate sets it before initViews,
	 * because initViews uses it for the share row's visibility.
	 */
	private boolean hideShare = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			int hide = intent.getIntExtra("hideShare", 0);
			if (hide == 1) {
				hideShare = true;
			}
		}
		setContentView(R.layout.new_user_setting);
		initActionBar();
		initViews();
	}

	private void initViews() {
		yearTextView = (TextView) findViewById(R.id.year);
		provinceView = (TextView) findViewById(R.id.tv_province);
		provinceView.setOnClickListener(this);
		subjectView = (TextView) findViewById(R.id.tv_subject);
		yearView = (TextView) findViewById(R.id.tv_year);
		nextButton = (Button) findViewById(R.id.next_brt);
		tipImage = (ImageView) findViewById(R.id.tip_01);
		shareCheckBox = (CheckBox) findViewById(R.id.isshare);
		shareLayout = (LinearLayout) findViewById(R.id.share_layout);

		subjectLayout = (RelativeLayout) findViewById(R.id.relative_subject);
		subjectLayout = (RelativeLayout) findViewById(R.id.relative_subject);
		yearLayout = (RelativeLayout) findViewById(R.id.relative_year);
		subjectLayout.setOnClickListener(this);
		yearLayout.setOnClickListener(this);
		initDate();
		// The share row is visible when hideShare is false and oauth_type is not 1, otherwise
		// INVISIBLE, which keeps its space. For example, hideShare false with oauth_type 1 hides
		// it.
		int oauthType = HashStore.getIntValue("oauth_type");
		boolean show = (hideShare == false)
				&& ((oauthType == 1) ? false : true);
		shareLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		// oauth_type 2 forces the row visible even when hideShare is true, overriding the rule
		// above.
		if (HashStore.getIntValue("oauth_type") == 2) {
			shareLayout.setVisibility(View.VISIBLE);
		}
		// Runs the same steps as startMainPage: report, optional share, open MainActivity, finish.
		nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DebugLog.verbose();
				reportToServer();
				go2Share();
				Intent intent = new Intent(GradeSettingActivity.this,
						MainActivity.class);
				// FLAG_ACTIVITY_CLEAR_TASK exists from API 11. Together with NEW_TASK it clears
				// the task, so MainActivity becomes its root and Back cannot return here. Older
				// versions start MainActivity with no flags.
				if (Build.VERSION.SDK_INT >= 11) {
					// FLAG_ACTIVITY_CLEAR_TASK = 0x00008000
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				}
				startActivity(intent);
				finish();
			}

		});
	}

	private void initActionBar() {
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setTitle("信息设置");
	}

	/**
	 * Same filling steps as onResume, so the fields hold values from the first layout on.
	 */
	final void initDate() {
		int defaultGaokaoYear = getNextYear();
		String gradString = UserSession.getUserYearText();
		String defaultSubject = ModuleChecker.getCurrentSubject();
		int defaultDate = 0;
		DebugLog.debug();
		subjectView.setText(defaultSubject);
		yearTextView.setText(R.string.gaozhong_year);
		defaultDate = defaultGaokaoYear;
		// If getNextYear returns N, the options are N, N+1 and N+2; showYearSetting offers this
		// array.
		int size = 3;
		yearOptions = new String[size];
		yearOptions[0] = Integer.toString(defaultDate);
		yearOptions[1] = Integer.toString(defaultDate + 1);
		yearOptions[2] = Integer.toString(defaultDate + 2);
		// A stored "user_year" wins; when it is missing or empty, the first option N is shown.
		String year = HashStore.getValue("user_year");
		if (TextUtils.isEmpty(year)) {
			year = Integer.toString(defaultDate);
		}
		yearView.setText(year);
		String province = RegionData.getProvince();
		// reportToServer turns this exact prompt text back into an empty province, so the two
		// literals must stay identical.
		if (TextUtils.isEmpty(province)) {
			province = "点击修改省份";
		}
		provinceView.setText(province);
		String subjectContent = ModuleChecker.getCurrentSubject();
		if (TextUtils.isEmpty(subjectContent)) {
			subjectContent = "点击修改学科";
		}
		subjectView.setText(subjectContent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Setting");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Repeats initDate's work so values saved by other screens, such as the province from
		// GradeSchoolSettingActivity, appear when this screen comes back to the front.
		super.onResume();
		int defaultGaokaoYear = getNextYear();
		String gradString = UserSession.getUserYearText();
		String defaultSubject = ModuleChecker.getCurrentSubject();
		int defaultDate = 0;
		DebugLog.debug();
		subjectView.setText(defaultSubject);
		yearTextView.setText(R.string.gaozhong_year);
		defaultDate = defaultGaokaoYear;
		int size = 3;
		yearOptions = new String[size];

		yearOptions[0] = Integer.toString(defaultDate);
		yearOptions[1] = Integer.toString(defaultDate + 1);
		yearOptions[2] = Integer.toString(defaultDate + 2);
		String year = HashStore.getValue("user_year");
		if (TextUtils.isEmpty(year)) {
			year = Integer.toString(defaultDate);
		}
		yearView.setText(year);
		// 添加年份和省份数据
		String province = RegionData.getProvince();
		if (TextUtils.isEmpty(province)) {
			province = "点击修改省份";
		}
		provinceView.setText(province);
		String subjectContent = ModuleChecker.getCurrentSubject();
		if (TextUtils.isEmpty(subjectContent)) {
			subjectContent = "点击修改学科";
		}
		subjectView.setText(subjectContent);
		MobclickAgent.onPageStart("Setting");

		MobclickAgent.onResume(this);
	}

	/**
	 * Time.month counts from 0, so month > 5 means July or later. In month 6 (July) this returns
	 * year + 1; in month 5 (June) it returns year.
	 */
	private int getNextYear() {
		Time time = new Time();
		time.setToNow();
		String timeSub = "Time   time year is " + time.year
				+ "  time month is " + time.month;
		// 高考查询比较特殊，只有在7月份开始高考才算下一年度
		if (time.month > 5) {
			return time.year + 1;
		}
		return time.year;
	}

	@SuppressLint("InlinedApi")
	final void startMainPage() {
		DebugLog.verbose();
		reportToServer();
		// 分享到微博
		go2Share();
		Intent intent = new Intent(this, MainActivity.class);
		if (Build.VERSION.SDK_INT >= 11) {
			// FLAG_ACTIVITY_CLEAR_TASK = 0x00008000
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		startActivity(intent);
		finish();
	}

	/**
	 * Acts only when the checkbox is ticked and oauth_type is 2; oauth_type 1 and any other value
	 * do nothing. ShareSDK is initialised with the app context before the Weibo platform is
	 * fetched, and the text is the stage handler's share content plus a fixed suffix.
	 */
	private void go2Share() {
		if (shareCheckBox.isChecked()) {
			int oauth = HashStore.getIntValue("oauth_type");
			switch (oauth) {
			case 1:
				break;
			case 2:
				if (shareCheckBox.isChecked()) {
					AppLogger.logActionEvent("share", "首次自动分享", "微博分享", 3);
					ShareSDK.initSDK(LibSettings.getContext());
					SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
					sp.text = LibSettings.stageHandler.getShareContent()
							+ "http://www.app.example/app (分享自 @示例应用)";
					Platform weibo = ShareSDK.getPlatform(
							GradeSettingActivity.this, SinaWeibo.NAME);
					weibo.share(sp);
				}
				break;

			}
		}
	}

	// 向服务器上报用户信息

	public void reportToServer() {
		// Sends what the views show rather than stored values; only the province prompt text is
		// mapped to an empty string.
		String subjectString = subjectView.getText().toString();
		String year = yearView.getText().toString();
		String province = provinceView.getText().toString();
		String newProvince = "点击修改省份".equals(province) ? "" : province;
		ReportClient.reportUserInfo(year, newProvince, subjectString);
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public boolean getNeedTheme() {
		return false;
	}

	@Override
	public boolean hasFragment() {
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_province) {
			// Started without expecting a result; the new province is picked up in onResume.
			Intent intent = new Intent(this,
					com.dralera.android.activity.GradeSchoolSettingActivity.class);
			intent.putExtra("title", "编辑省份");
			startActivity(intent);

		}
		if (id == R.id.relative_year) {
			showYearSetting();
		}
		if (id == R.id.relative_subject) {
			showSubjectSetting();
		}
	}

	private void showSubjectSetting() {
		// Dialog indexes 0, 1 and 2 map to the three subject codes, so the order of R.array.suject
		// must match the cases. Any other index saves nothing but still broadcasts and updates the
		// label.
		String[] items = getResources().getStringArray(R.array.suject);

		final ChoiceDialog choicedialog = ChoiceDialog.create(this);
		choicedialog.title("学科是设置").items(items).build()
				.setOnItemSelectListener(new ChoiceDialog.OnItemSelectListener() {

					@Override
					public void onItemSelect(int nIndex, String strSelect) {
						switch (nIndex) {
						case 0:// 语文
							ModuleChecker.saveCurrentGradeSubject("gaozhongyuwen");
							break;
						case 1:// 数学
							ModuleChecker.saveCurrentGradeSubject("gaozhongshuxue");
							break;
						case 2:// 英语
							ModuleChecker.saveCurrentGradeSubject("gaozhongyingyu");
							break;
						}
						// 发广播
						sendBroadcast(new Intent("Intent.Action.ChangeKemu"));
						subjectView.setText(strSelect);
						choicedialog.dismiss();
					}
				}).show();
	}

	private void showYearSetting() {
		// Choices come from yearOptions, filled in initDate and onResume. The pick is stored under
		// "user_year", the key both of them read back.
		String gradString = UserSession.getUserYearText();
		final ChoiceDialog choicedialog = ChoiceDialog.create(this);
		// 高考年份都设置
		choicedialog.title("高考时间设置").items(yearOptions).build()
				.setOnItemSelectListener(new ChoiceDialog.OnItemSelectListener() {

					@Override
					public void onItemSelect(int nIndex, String strSelect) {
						yearView.setText(strSelect);
						// 高考年份
						HashStore.putValue("user_year", strSelect);
						// 发广播
						sendBroadcast(new Intent("Intent.Action.ChangeKemu"));
						choicedialog.dismiss();
					}
				}).show();
	}

}
