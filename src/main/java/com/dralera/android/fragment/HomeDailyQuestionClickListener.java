/*
 * Opens the daily question in QuestionDetail and marks it read first. The extras carry its id, a
 * fixed title, the description, flag-type 3 and a pageKemu based on the stage.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.QuestionDetail;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.DailyQuestions;

import org.json.JSONObject;

class HomeDailyQuestionClickListener implements View.OnClickListener {

  final HomeFragment fragment;
  final JSONObject question;
  final String description;
  final boolean isOld;

  HomeDailyQuestionClickListener(HomeFragment fragment,
      JSONObject question,
      String description,
      boolean isOld) {
    this.fragment = fragment;
    this.question = question;
    this.description = description;
    this.isOld = isOld;
  }

  @Override
  public void onClick(View v) {
    DailyQuestions.markDailyRead();

    Bundle data = new Bundle();
    data.putString("qid", question.optString("id"));
    data.putString("title", "每日一题");
    data.putString("description", description);
    data.putInt("flag-type", 3);
    data.putInt("pageKemu",
        LibSettings.stageHandler.isFirstStage() ? 1 : 2);
    Intent intent = new Intent(fragment.getActivity(), QuestionDetail.class);
    intent.putExtras(data);
    fragment.startActivity(intent);

    // isOld only picks the log label; the launch is the same in both cases.
    AppLogger.logAction("behavior", "click",
        isOld ? "daily-question-old" : "daily-question-new");
  }
}
