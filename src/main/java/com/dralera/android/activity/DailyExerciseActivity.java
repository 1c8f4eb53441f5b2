/*
 * Opens today's daily question in the shared exercise screen. Before super.onCreate, onCreate puts
 * the question's id and description, a fixed title, flag-type 3 and the subject number into the
 * intent extras, so the base class sees them during its own setup. Afterwards it marks the daily
 * question read and records questionId. The page path follows night mode, and goBack either
 * finishes or rebuilds the parent stack.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.webkit.JavascriptInterface;

import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseExerciseActivity;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.DailyQuestions;

import org.json.JSONObject;

/**
 * 每日一题
 */
public class DailyExerciseActivity extends BaseExerciseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // pass question info
        JSONObject dailyQuestion = DailyQuestions.getTodayDaily();
        // When there is no daily question, the intent is left untouched and nothing is marked
        // read.
        if (dailyQuestion != null) {
            Bundle extras = new Bundle();
            extras.putString("qid", dailyQuestion.optString("id"));
            extras.putString("title", "每日一题");
            extras.putString("description", dailyQuestion.optString("description"));
            extras.putInt("flag-type", 3);
            // pageKemu is 1 when the stage handler reports the first kemu, otherwise 2.
            extras.putInt("pageKemu", LibSettings.stageHandler.isFirstKemu() ? 1 : 2);
            getIntent().putExtras(extras);
        }

        super.onCreate(savedInstanceState);

        if (dailyQuestion != null) {
            DailyQuestions.markDailyRead();
            questionId = dailyQuestion.optString("id");
        }
        
        AppLogger.logAction("push", "click", "通知进入每日一题");
    }

    @Override
    public boolean supportsThemeSwitch() {
        return true;
    }

    @Override
    public String getPagePath() {
        if (isNightMode()) {
            return "app/test_night.html";
        } else {
            return "app/test_light.html";
        }
    }

    @Override
    @JavascriptInterface
    public void goBack() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        // When NavUtils says going up would need the task recreated, this only finishes. Otherwise
        // it starts the parent activity with its parent stack through TaskStackBuilder.
        if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
            finish();
        } else {
            TaskStackBuilder
                    .create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        }
    }
    
    @Override
	public String getPageTitle() {
		return "每日一题";
	}
    
    @Override
    @JavascriptInterface
    public  void showNextBtn() {
        //TODO 此APP每日一题没有”下一题“和具体的下一题内容的自动载入
    }
    
    /**
     * The page script can call this overload with a boolean, and the call has no effect.
     */
    @JavascriptInterface
    public  void showNextBtn(boolean show){
    	
    }
}
