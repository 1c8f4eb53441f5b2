/*
 * Builds the home page for the current exercise subject: action bar title, module buttons, daily
 * question, statistics ring and a notice-board entry. onViewCreated finds the views and calls
 * refreshModule, which sets the title and buttons and posts a delayed module task. onResume
 * compares the stage and remaining years with the values from the last resume. It then either
 * reloads the daily question and module or only refreshes the basic stats. The click handlers
 * start ExerciseActivity with a bundle describing the module, open a knowledge-point picker, or
 * open NotifyActivity.
 */
package com.dralera.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.activity.NotifyActivity;
import com.dralera.android.entity.Subject;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.DailyQuestions;
import com.dralera.android.proxy.ExerciseStats;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.ExposureTracker;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.CircularProgressView;
import com.dralera.android.view.SubjectPopupWindow;
import com.dralera.widget.ViewUtils;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends ActionBarFragment {

	@InjectView(R.id.scrollView) ScrollView scrollView;
	@InjectView(R.id.gaopinkaoti) View gaopinkaoti;
	@InjectView(R.id.datijingxuan) View datijingxuan;
	@InjectView(R.id.zhishidian) View zhishidian;
	TextView storeyText;

	private TextView footerTitle;
	private TextView storeyTitle;
	private TextView dailyQuestionText;
	private RelativeLayout newBanner;
	private View dailyQuestionLayout;
	private SubjectPopupWindow popup;

	private CircularProgressView progressView;
	private TextView quoteText;
	TextView percentageText;
	TextView accuracyText;
	TextView totalAnswerText;
	TextView currentAnswerText;
	
	/**
	 * Filled by showBasicStats: totalRatio is the stored fraction times 100, and totalNum is
	 * raised to at least dailyNum.
	 */
	float totalRatio; 
	int totalNum; 
	int dailyNum; 
	float percentageRank; 
	
	/**
	 * Extra delay in milliseconds added to the 100 ms module delay; read from the int argument
	 * "firstTime", 0 when absent.
	 */
	private long firstTime = 0L;
	/**
	 * Starts null, so the first onResume always takes the switch branch, provided the stage is not
	 * null.
	 */
	private String lastModuleKey;
	private int lastSettingValue;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_mainpage, container, false);
	}

	@SuppressLint("NewApi")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewUtils.setupScrollView(scrollView);
		titleView.setOnClickListener(new HomeClickListener(this));
		Bundle bundle = getArguments();
		if (bundle != null) {
			firstTime = bundle.getInt("firstTime", 0);
		}
		footerTitle = (TextView) view.findViewById(R.id.footertitle);
		storeyTitle = (TextView) view.findViewById(R.id.storeytitle);
		storeyTitle.setOnClickListener(new HomeTitleClickListener(this));
		storeyText = (TextView) view.findViewById(R.id.storey);
		progressView = (CircularProgressView) view.findViewById(R.id.circular_progressbar);
		percentageText = (TextView) view.findViewById(R.id.percentage);
		quoteText = (TextView) view.findViewById(R.id.quote);
		accuracyText = (TextView) view.findViewById(R.id.accuracy);
		totalAnswerText = (TextView) view.findViewById(R.id.total_answer);
		currentAnswerText = (TextView) view.findViewById(R.id.current_answer);
		progressView.setOnProgressBarMovingListener(new HomeProgressListener(this));
		
		dailyQuestionLayout = view.findViewById(R.id.daily_question_layout);
		dailyQuestionText = (TextView) view.findViewById(R.id.daily_question);
		newBanner = (RelativeLayout) view.findViewById(R.id.new_banner);
		// onResume runs after this and, on its first call, refreshes the module again because
		// lastModuleKey is still null.
		refreshModule(LibSettings.getExerciseKemu());
		loadStorey();
	}
	
	/**
	 * If a key is missing or the rank does not parse, the error is logged and the fields already
	 * assigned keep their new values. Example: total_ratio 0.85, total_num 3, daily_num 5 and
	 * percentage_rank "40" give totalRatio 85, totalNum 5 and progress 0.4 with the beaten text.
	 */
	void showBasicStats(Subject subject) {
		JSONObject basicStats = ExerciseStats.getBasicStats(subject.getIndex());
		Logger2.info("index:"+subject.getIndex()+"\n basicStats:"+basicStats.toString());
		try {
			totalRatio = (float)basicStats.getDouble("total_ratio") * 100;
			totalNum = basicStats.getInt("total_num");
			dailyNum = basicStats.getInt("daily_num");
			totalNum = totalNum < dailyNum ? dailyNum : totalNum;
			percentageRank = Float.parseFloat(basicStats.getString("percentage_rank"));
			
			quoteText.setText(percentageRank == 0.0f ? "快来与同考区考生PK吧" : "打败同考区考生");
			progressView.setProgress(percentageRank / 100);
		} catch (Exception e) {
			AppLogger.logException("[HomeFragment] init stats error",e);
		}

	}

	private void updateModuleButtons(Subject subject) {
		// All three buttons are made visible first, so a hide from a previously selected subject
		// does not carry over.
		gaopinkaoti.setVisibility(View.VISIBLE);
		datijingxuan.setVisibility(View.VISIBLE);
		zhishidian.setVisibility(View.VISIBLE);
		int kemu = subject.getIndex();
		int index = subject.getModuleIndex();
		// Example: kemu 8 with module 403 hides datijingxuan, and kemu 7 with module 403 keeps it.
		// The kemu tests are disjoint, so at most one of them sets hide.
		boolean hide = false;
		if (kemu == 8
				|| kemu == 12) {
			hide = (index == 403 || index == 404);
		}
		if (kemu == 7
				|| kemu == 11) {
			hide = index == 304;
		}
		if (kemu == 14) {
			hide = index == 606;
		}
		if (hide) {
			datijingxuan.setVisibility(View.GONE);
		}
		// With a grade filter active, the knowledge-point button shows only for twelfth-grade
		// users.
		if (LibSettings.stageHandler.hasGradeFilter()) {
			zhishidian.setVisibility(UserSession.isTwelfthGrade() ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		ExposureTracker.getInstance().track(newBanner);
		final String stage = LibSettings.getStage();
		boolean switchModule = false;
		final int setting = UserSession.getRemainingYears();
		// Example: an unchanged stage with a changed remaining-years value still counts as a
		// switch.
		if (!stage.equals(lastModuleKey) || setting != lastSettingValue) {
			lastModuleKey = stage;
			lastSettingValue = setting;
			switchModule = true;
		}
		if (switchModule) {
			loadDailyQuestion(true);
			refreshModule(LibSettings.getExerciseKemu());
		} else {
			showBasicStats(LibSettings.getExerciseKemu());
		}
	}

	/**
	 * When today's daily question is absent, the layout is hidden with INVISIBLE so it keeps its
	 * space. A fetch with a callback is started only when retried is true, which onResume always
	 * passes.
	 */
	void loadDailyQuestion(boolean retried) {
		JSONObject daily = DailyQuestions.getTodayDaily();
		if (daily != null) {
			boolean hasread = daily.optBoolean("hasread", false);
			String desc = daily.optString("description");
			dailyQuestionText.setText("每日一题  " + desc);
			dailyQuestionLayout.setVisibility(View.VISIBLE);
			dailyQuestionLayout.setOnClickListener(new HomeDailyQuestionClickListener(this, daily, desc, hasread));
		} else {
			dailyQuestionLayout.setVisibility(View.INVISIBLE);
			if (retried) {
				DailyQuestions.fetchDaily(new HomeStateCallback(this));
			}
		}
	}

	private void loadStorey() {
		JSONArray allMsgs = MessageProxy.queryMessages(1, 0, 1);
		if (allMsgs.length() > 0) {
			try {
				// Only the first message is used; its content string is itself JSON holding title
				// and subtitle. Parse errors are swallowed and leave the layout's texts.
				JSONObject jo = new JSONObject(allMsgs.getJSONObject(0).getString("content"));
				if (jo != null) {
					storeyTitle.setText(jo.getString("title"));
					storeyText.setText(jo.getString("subtitle"));
				}
			} catch (Exception ignored) {}
		} else {
			storeyTitle.setText("提分学习方法");
			storeyText.setText("《爱丽斯漫游仙境》的作者竟然是牛津大学的数学家查尔斯·勒特威奇·道奇森，在童话作品中融入诸多数学思想，Boss级的学霸真是不让人活。");
		}
	}

	public void showPopup() {
		// The popup is created once and reused, but its listener is set again on every call.
		if (popup == null) {
			popup = new SubjectPopupWindow(getActivity());
		}
		popup.setOnSubjectSelectedListener(new HomeItemSelectListener(this));
		popup.showAtAnchor(titleView);
	}

	public void refreshModule(Subject subject) {
		setActionBarTitle(subject.getName() + " | "	+ subject.getModuleName());
		updateModuleButtons(subject);
		// Example: with firstTime 0 the module task runs after 100 ms.
		postDelayedTask(new HomeShowModuleRunnable(this, subject), (100 + firstTime));
	}

	@OnClick(R.id.gaopinkaoti) public void gaoPinKaoTi(View view) {
		Subject subject = LibSettings.getExerciseKemu();
		Intent ans = new Intent(getActivity(), ExerciseActivity.class);
		Bundle mBundle = new Bundle();
		// Differs from daTiJingXuan only in task_type, subtype and the logged action name.
		mBundle.putInt("flag-type", 1);
		mBundle.putInt("task_type", 27);
		mBundle.putString("module_name", subject.getModuleName());
		mBundle.putBoolean("shouldFetch", true);
		mBundle.putString("title", subject.getModuleName());
		mBundle.putInt("pageKemu", subject.getIndex());
		mBundle.putInt("subtype", 1);
		ans.putExtras(mBundle);

		AppLogger.logAction("start-exe", "frequent", subject.getModuleName());
		startActivity(ans);
	}

	@OnClick(R.id.datijingxuan) public void daTiJingXuan(View view) {
		Subject subject = LibSettings.getExerciseKemu();
		Intent intent = new Intent(view.getContext(), ExerciseActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("flag-type", 1);
		mBundle.putInt("task_type", 4);
		mBundle.putString("module_name", subject.getModuleName());
		mBundle.putBoolean("shouldFetch", true);
		mBundle.putString("title", subject.getModuleName());
		mBundle.putInt("pageKemu", subject.getIndex());
		mBundle.putInt("subtype", 2);
		intent.putExtras(mBundle);

		AppLogger.logAction("start-exe", "dati", subject.getModuleName());
		startActivity(intent);
	}

	@OnClick(R.id.zhishidian) public void zhiShiDian(View v) {
		Subject currSubject = LibSettings.getExerciseKemu();
		// Knowledge points are looked up by the subject's module index; a null list opens no
		// dialog.
		String[] kdNames = LibSettings.stageHandler.getCatalog().getKnowledgePoints(currSubject.getModuleIndex());
		if (kdNames != null) {
			ConfirmDialog dialog = ConfirmDialog.create(getActivity());
			dialog.setTitle("请选择知识点").setItems(kdNames).setOnItemSelectedListener(new HomeModuleDialogListener(this, dialog, currSubject)).show();
		}
	}

	@OnClick(R.id.storey) public void storey(View v) {
		Intent intent = new Intent(getActivity(), NotifyActivity.class);
		startActivity(intent);
		AppLogger.logAction("behavior", "click", "学习黑板报");
	}
}
