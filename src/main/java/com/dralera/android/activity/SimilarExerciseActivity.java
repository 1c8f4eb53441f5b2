/*
 * Opens a similar-exercise page in the exercise activity and, only on the first visit, shows a
 * BlurTipFragment hint telling the user to swipe left or right to see similar questions. The hint
 * is remembered by a boolean in the DialogScreenFragment theme preferences. The HTML page that
 * loads switches between the night and light files by the current mode.
 */
package com.dralera.android.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.dralera.android.base.BaseExerciseActivity;
import com.dralera.android.fragment.dialog.BlurTipFragment;

public class SimilarExerciseActivity extends BaseExerciseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getThemePrefs("DialogScreenFragment");
        if (!prefs.getBoolean("hasKnowSimilarTip", false)) {
            Bundle bundle = new Bundle();
            bundle.putString("tag-type", "hasKnowSimilarTip");
            bundle.putString("tag-desc", "左右滑动即可查看相似的题目");
            BlurTipFragment.newInstance(bundle)
                           .show(getSupportFragmentManager(), "blur");

            SharedPreferences.Editor editor = getThemePrefs("DialogScreenFragment")
                .edit();
            editor.putBoolean("hasKnowSimilarTip", true);
            // commit writes synchronously, so the flag is stored before onCreate returns and later
            // launches skip the hint.
            editor.commit();
        }
    }

    @Override
    public String getPageTitle() {
        return "";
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
    public String getPageName() {
        return "SimilarExercise";
    }
}
