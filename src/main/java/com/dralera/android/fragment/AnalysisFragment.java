/*
 * Builds the statistics view once, in onCreateView, from ExerciseStats.getBasicStats for the
 * current exercise subject. The numbers are not refreshed while the view lives.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.proxy.ExerciseStats;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;

/**
 * "数据统计" of ShowMenuContent: the exercise subject's counts, accuracy and rank as the home tab
 * reads them from ExerciseStats.
 */
public class AnalysisFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_analysis, container, false);
		// Ratios are fractions. For example, total_ratio 0.835 becomes Math.round(83.5) = 84,
		// shown as "84%". A missing ratio shows 0%, a missing count shows 0, and a missing rank
		// shows an empty string.
		JSONObject stats = ExerciseStats.getBasicStats(LibSettings.getExerciseKemu().getIndex());
		((TextView) view.findViewById(R.id.analysis_total)).setText("累计做题 " + stats.optInt("total_num")
				+ " 道，正确率 " + Math.round(stats.optDouble("total_ratio", 0) * 100) + "%");
		((TextView) view.findViewById(R.id.analysis_daily)).setText("今日做题 " + stats.optInt("daily_num")
				+ " 道，正确率 " + Math.round(stats.optDouble("daily_ratio", 0) * 100) + "%");
		((TextView) view.findViewById(R.id.analysis_rank)).setText("打败同考区考生 " + stats.optString("percentage_rank") + "%");
		return view;
	}
}
