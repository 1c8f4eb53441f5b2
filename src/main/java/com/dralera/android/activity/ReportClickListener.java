package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

/**
 * Test builds only: sends the problem's report link through the system share sheet.
 */
class ReportClickListener implements View.OnClickListener {
	final AnswerQuestionActivity activity;

	ReportClickListener(AnswerQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT,
				"http://reports.example/wenda/solutions/index?problem_id=" + activity.problemId);
		intent.setType("text/plain");
		activity.startActivity(Intent.createChooser(intent, "上报问题"));
	}
}
