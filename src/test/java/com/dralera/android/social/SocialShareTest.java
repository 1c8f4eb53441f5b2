/*
 * Registers one ACTION_SEND handler so the share grid has a target, opens ExerciseActivity on a
 * practice task, and waits for its question pager to fill. A click with the share id opens the
 * share dialog, and picking item 0 starts a chooser whose wrapped send intent carries the share
 * text. The text must open with a fixed phrase and end with the site URL's /tiku/show/ path for an
 * id made of g and digits. The backend comes from BackendTest.
 */
package com.dralera.android.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.BackendTest;
import com.dralera.android.LibSettings;
import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.activity.MeTab;
import com.dralera.android.view.ExerciseLayout2;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a question from the exercise screen: the target grid and the link handed to the target. */
@RunWith(RobolectricTestRunner.class)
public class SocialShareTest extends BackendTest {

	@Test
	public void questionShareBuildsItsLinkAndHandsItToTheSmsTarget() throws Exception {
		// one app on the device takes ACTION_SEND, so the grid offers the SMS target and "more"
		ResolveInfo sms = new ResolveInfo();
		sms.activityInfo = new ActivityInfo();
		sms.activityInfo.packageName = "com.android.mms";
		sms.activityInfo.name = "com.android.mms.ComposeMessage";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("*/*"), sms);
		// The extras choose what the screen loads. The pager stays empty until those questions
		// come back from the backend.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("flag-type", 1)
				.putExtra("pageKemu", 1).putExtra("module_name", "集合与逻辑用语").putExtra("title", "集合与逻辑用语")
				.putExtra("task_type", 27).putExtra("subtype", 1);
		ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, start).setup().get();
		ViewPager pager = ((ExerciseLayout2) ((ViewGroup) exercise.findViewById(android.R.id.content)).getChildAt(0))
				.getViewPager();
		MeTab.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
		// A new View given the action_share id is passed to onClick in place of a toolbar tap.
		View share = new View(exercise);
		share.setId(R.id.action_share);
		exercise.onClick(share);
		// Item 0 of the dialog's grid is the SMS target registered above.
		MeTab.clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content), 0);
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT, and the share text is read from
		// that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("哎哟, 这题目太经典了"));
		// (?s) lets .* cross line breaks, and matches() must cover the whole text, so the link
		// must close it with at least one digit after g.
		assertTrue(text, text.matches("(?s).* " + LibSettings.stageHandler.getSiteUrl() + "/tiku/show/g\\d+"));
	}
}
