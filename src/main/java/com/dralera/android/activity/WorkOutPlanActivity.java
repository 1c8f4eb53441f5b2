/*
 * Summary screen shown over a practice. onCreate reads the daily target from the default
 * preferences, today's total from ItemHistoryProxy and the wrong-answer count from the
 * start_statistics preferences, and writes them into the two bound text views. The three click
 * methods are wired by the view injector, and each logs a "workoutplan" click action. Only the
 * continue path and back close the screen.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.ItemHistoryProxy;
import com.telvivia.tifenapp.R;

/**
 * 训练计划: opened over the practice every fifth answer (extra "workoutplan"). It shows today's
 * count against the plan and the wrong answers of this practice ("Accuracy" in start_statistics),
 * then continues the practice, opens the plan settings or books the tutor.
 */
public class WorkOutPlanActivity extends BaseActivity {

	@InjectView(R.id.plan_count)
	TextView planCount;
	@InjectView(R.id.plan_wrong)
	TextView planWrong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workoutplan);
		// Binding must follow setContentView, because the injector looks the views up in the
		// layout just set.
		ButterKnife.inject(this);
		// -1 is the unlimited plan, shown as "∞" as on the reminder screen.
		int target = PreferenceManager.getDefaultSharedPreferences(this).getInt("alarm-exercise-count-tag", -1);
		// A failure reading today's data is only logged. The count view then keeps its layout
		// text, while the wrong count below is still set.
		try {
			int today = ItemHistoryProxy.getTodayData(0).getInt("total");
			// E.g. 12 done with a target of 30 shows "已做题数: 12 / 30"; with no target stored it
			// shows "12 / ∞".
			planCount.setText("已做题数: " + today + " / " + (target == -1 ? "∞" : target));
		} catch (Exception e) {
			AppLogger.logException("[WorkOutPlanActivity] today data", e);
		}
		// Gives 0 when the practice has stored nothing under the key.
		int wrong = getSharedPreferences("start_statistics", MODE_PRIVATE).getInt("Accuracy", 0);
		planWrong.setText("本次练习答错 " + wrong + " 题");
	}

	/** 预约提分君: the tutor page for wrong questions. */
	void askForTeacherClick() {
		Intent intent = new Intent(this, WebContainerActivity.class);
		// The page address is the current stage's base url with the wrong-item course path
		// appended.
		intent.putExtra("tag_url", LibSettings.stageHandler.getBaseUrl()
				+ "/course/wrongitem?utm_source=tifenapp&utm_medium=link");
		intent.putExtra("tag_title", "预约提分君");
		intent.putExtra("tag_refresh", false);
		startActivity(intent);
		AppLogger.logAction("workoutplan", "click", "ask-teacher");
	}

	/** Back to the practice underneath. */
	void continueExerciseClick() {
		AppLogger.logAction("workoutplan", "click", "continue");
		finish();
	}

	void setStudyPlanClick() {
		startActivity(new Intent(this, StudyPlanActivity.class));
		AppLogger.logAction("workoutplan", "click", "study-plan");
	}

	/**
	 * The base class's back action is replaced by a plain finish, the same as continuing but
	 * without the log entry.
	 */
	@Override
	public void goBack() {
		finish();
	}
}
