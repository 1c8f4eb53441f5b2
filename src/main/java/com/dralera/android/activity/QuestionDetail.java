/*
 * Shows one question page through the exercise base, picking the night or light HTML page and
 * defaulting the title when none is given. On back it checks whether the question is in the
 * collection and returns that to the caller.
 */
package com.dralera.android.activity;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import com.dralera.android.base.BaseExerciseActivity;
import com.dralera.android.proxy.CollectionProxy;

@SuppressLint("JavascriptInterface")
public class QuestionDetail extends BaseExerciseActivity {

	@Override
	public String getPagePath() {
		return isNightMode() ? "app/test_night.html" : "app/test_light.html";
	}

	@Override
	public String getPageTitle() {
		title = extras.getString("title");
		if (title == null) {
			title = "我的收藏";
		}
		return title;
	}

	/**
	 * 返回
	 **/
	@JavascriptInterface
	@Override
	public void goBack() {
		// The check runs at exit, so HasCollect reflects changes made on this page; result code
		// 200 returns the launching intent carrying the updated extras.
		boolean result = CollectionProxy.isCollectionItemExisting(questionId, getSubject());

		extras.putBoolean("HasCollect", result);
		setResult(200, getIntent().putExtras(extras));

		finish();
	}

	@Override
	@JavascriptInterface
	public void showNextBtn() {
	}

	@JavascriptInterface
	public void showNextBtn(boolean visible) {

	}

	@Override
	public boolean supportsThemeSwitch() {
		return true;
	}
}
