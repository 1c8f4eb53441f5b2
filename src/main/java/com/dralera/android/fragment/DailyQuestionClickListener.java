/*
 * Click handler for the daily question card. It marks the daily as read and opens QuestionDetail
 * with the question id, a fixed title, the description, flag-type 3 and a pageKemu choice. It then
 * logs whether the question had been read before.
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

class DailyQuestionClickListener implements View.OnClickListener {

    final DailyAdapter adapter;
    final JSONObject daily;
    final String description;
    final boolean hasRead;

    DailyQuestionClickListener(DailyAdapter dailyAdapter, JSONObject jSONObject, String str, boolean z) {
        adapter = dailyAdapter;
        daily = jSONObject;
        description = str;
        hasRead = z;
    }

    @Override
    public void onClick(View view) {
        // Marking happens before the screen opens, but hasRead was captured when the listener was
        // built, so the log reflects the state before this click.
        DailyQuestions.markDailyRead();
        Bundle bundle = new Bundle();
        bundle.putString("qid", daily.optString("id"));
        bundle.putString("title", "每日一题");
        bundle.putString("description", description);
        bundle.putInt("flag-type", 3);
        // pageKemu is 1 when the stage handler uses the first subject and 2 otherwise.
        bundle.putInt("pageKemu", LibSettings.stageHandler.useFirstSubject() ? 1 : 2);
        Intent intent = new Intent(adapter.fragment.getActivity(), QuestionDetail.class);
        intent.putExtras(bundle);
        adapter.fragment.startActivity(intent);
        // Each listener instance always logs the same label, because hasRead is final.
        AppLogger.logAction("behavior", "click", hasRead ? "daily-question-old" : "daily-question-new");
    }
}
