/*
 * Posted from the page's similar-questions call: an empty id shows a notice, otherwise it opens
 * SimilarExerciseActivity in auto mode (flag-type 0) for the activity's subject with request code
 * 0.
 */
package com.dralera.android.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dralera.android.KemuParser;
import com.dralera.android.activity.SimilarExerciseActivity;
import com.dralera.android.util.Logger2;

class ShowSimilarTask implements Runnable {
		final BaseExerciseActivity activity;
		final String qid;
		
		ShowSimilarTask(BaseExerciseActivity activity, String qid) {
			this.activity = activity;
			this.qid = qid;
		}

		@Override
		public void run() {
			if (TextUtils.isEmpty(qid)) {
				activity.showInfoToast("这道题的相似题正在编辑中,以后再试吧~");
			} else {
				Intent intent = new Intent(activity,
						SimilarExerciseActivity.class);

				final Bundle bundle = new Bundle();
				bundle.putString("qid", qid);
				Logger2.warn(KemuParser.getSubjectName(activity.subject));
				bundle.putInt("pageKemu", activity.subject);
				bundle.putInt("flag-type", 0);
				intent.putExtras(bundle);
				// A RESULT_OK from that screen makes onActivityResult reapply the theme.
				activity.startActivityForResult(intent, 0);
			}
		}
	}
