package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dralera.android.KemuParser;
import com.dralera.android.LibSettings;
import com.dralera.android.base.ThemedActivity;
import com.dralera.android.entity.OffLine;
import com.dralera.android.fragment.ExerciseFragment;
import com.dralera.android.proxy.CollectionProxy;
import com.dralera.android.social.ShareContentType;
import com.dralera.android.social.SocialShare;
import com.dralera.android.view.ExerciseLayout2;
import com.dralera.android.view.ThemeMode2;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Practises one downloaded question set (extra "offline", an OffLine of OffLineManagerActivity):
 * one ExerciseFragment per question of the set, read from the question cache the download filled.
 */
public class OffLineExerciseActivity extends ThemedActivity implements View.OnClickListener {

	final List<ExerciseFragment> fragments = new ArrayList<ExerciseFragment>();
	ExerciseLayout2 exerciseLayout;
	ViewPager viewPager;
	OffLineExercisePagerAdapter pagerAdapter;
	/** One third of the screen width: the fling at the first or last page that is claimed. */
	int swipeThreshold;
	private GestureDetector gestureDetector;
	private OffLine offline;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		offline = (OffLine) getIntent().getSerializableExtra("offline");
		subject = offline.getKemu();
		pageSubtype = offline.getType();
		pageTitle = offline.getTopic();
		exerciseLayout = new ExerciseLayout2(this);
		exerciseLayout.setThemeMode(currentTheme == 4113 ? ThemeMode2.DAY : ThemeMode2.NIGHT);
		exerciseLayout.setOfflineVisible(true);
		exerciseLayout.setOnClickListener(this);
		setContentView(exerciseLayout);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		ArrayList<String> items = offline.getItems();
		for (int i = 0; i < items.size(); i++) {
			Bundle bundle = new Bundle();
			bundle.putString("qid", items.get(i));
			bundle.putInt("pageKemu", subject);
			bundle.putString("title", pageTitle);
			bundle.putInt("subtype", pageSubtype);
			bundle.putInt("current", i);
			bundle.putInt("total", items.size());
			bundle.putBoolean("isLast", i == items.size() - 1);
			bundle.putBoolean("offline", true);
			fragments.add(ExerciseFragment.newInstance(bundle));
		}
		viewPager = exerciseLayout.getViewPager();
		pagerAdapter = new OffLineExercisePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(0);
		postDelayed(new OffLineExercisePageLimitRunnable(this), 2000);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				exerciseLayout.setCollectFlag(isCollected());
			}
		});
		swipeThreshold = getResources().getDisplayMetrics().widthPixels / 3;
		gestureDetector = new GestureDetector(this, new OffLineExerciseFlingListener(this));
		if (!fragments.isEmpty()) {
			exerciseLayout.setCollectFlag(isCollected());
		}
	}

	private String currentQid() {
		return offline.getItems().get(viewPager.getCurrentItem());
	}

	private boolean isCollected() {
		return CollectionProxy.isCollectionItemExisting(currentQid(), subject);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.action_home) {
			finish();
		} else if (id == R.id.action_yansuan) {
			exerciseLayout.showSketch(this);
		} else if (fragments.isEmpty()) {
			showErrorToast("题目加载失败");
		} else if (id == R.id.action_thememode) {
			currentTheme = currentTheme == 4113 ? 4112 : 4113;
			saveThemeMode();
			boolean night = applyTheme() == 4112;
			for (ExerciseFragment ef : fragments) {
				Message msg = new Message();
				msg.what = 4098;
				msg.obj = String.valueOf(night);
				ef.getHandler().sendMessage(msg);
			}
			exerciseLayout.setThemeMode(night ? ThemeMode2.NIGHT : ThemeMode2.DAY);
		} else if (id == R.id.action_collect) {
			boolean collected = isCollected();
			if (collected) {
				CollectionProxy.removeFavorite(currentQid(), subject);
			} else {
				CollectionProxy.addFavorite(currentQid(), subject);
			}
			showInfoToast(collected ? "您移除了一个收藏" : "您添加了一个收藏");
			post(new OffLineExerciseCollectRunnable(this, collected));
		} else if (id == R.id.action_pickerror) {
			exerciseLayout.showErrorDialog(this, currentQid(), KemuParser.getSubjectName(subject));
		} else if (id == R.id.action_tiwen) {
			Intent intent = new Intent(this, AskQuestionActivity.class);
			intent.putExtra("questionId", currentQid());
			intent.putExtra("kemutag", KemuParser.getSubjectName(subject));
			startActivity(intent);
		} else if (id == R.id.action_share) {
			SocialShare share = new SocialShare(this);
			share.setPageName("练习题分享");
			share.setContent("分享", "哎哟, 这题目太经典了", LibSettings.stageHandler.getSiteUrl() + "/tiku/show/" + currentQid());
			share.setShareType(ShareContentType.WEB);
			share.showShareGrid();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A claimed fling at either end is cancelled for the pages below, as in ExerciseActivity.
		if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean supportsThemeSwitch() {
		return true;
	}

	@Override
	public boolean shouldSkipPageStats() {
		return true;
	}

	@Override
	public void goBack() {
		finish();
	}
}
