/*
 * Checks feedback from the me tab. A message and a contact entered in one FeedBackActivity are
 * still there in a new instance after the first has been destroyed. A developer reply passed to
 * MainFeedbackSyncListener posts a notification, whose intent opens feedback, and leaving feedback
 * starts MainActivity.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.telvivia.tifenapp.R;
import com.umeng.fb.model.Reply;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

/** Feedback from the "me" tab: the conversation and the contact kept between visits; the reply notice. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
	private MeTab tab;

	@Before
	public void openTab() throws Exception {
		tab = new MeTab();
	}

	@After
	public void stop() {
		tab.stop();
	}

	@Test
	public void replyAndContactAreKeptForTheNextVisit() {
		MeTab.click(tab.main, R.id.yijianfankui);
		ActivityController<FeedBackActivity> first = Robolectric.buildActivity(FeedBackActivity.class,
				MeTab.started(FeedBackActivity.class)).setup();
		((EditText) first.get().findViewById(R.id.xueba_contact)).setText("qq 10001");
		((EditText) first.get().findViewById(R.id.et_sendmessage)).setText("  题目有错  ");
		MeTab.click(first.get(), R.id.btn_sendmessage);
		// The full pause, stop and destroy run first, so the next instance shows what was kept,
		// not what an open screen still holds.
		first.pause().stop().destroy();

		FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		List<Reply> replies = again.conversation.getReplyList();
		// The last reply is the one just sent, and the adapter shows one item for each reply.
		assertEquals("题目有错", replies.get(replies.size() - 1).content);
		assertEquals(replies.size(), again.adapter.getItemCount());
		assertEquals("qq 10001", ((EditText) again.findViewById(R.id.xueba_contact)).getText().toString());
	}

	@Test
	public void replyNotificationOpensFeedbackWhichGoesBackToMain() {
		Reply reply = new Reply();
		reply.content = "已修正";
		new MainFeedbackSyncListener(tab.main).onReceiveDevReply(Collections.singletonList(reply));
		NotificationManager manager = (NotificationManager) tab.main.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = shadowOf(manager).getAllNotifications().get(0);
		// The saved intent of the notification's PendingIntent is what tapping the notice would
		// launch.
		Intent opened = shadowOf(posted.contentIntent).getSavedIntent();
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, opened).setup().get();
		feedback.goBack();
		MeTab.started(MainActivity.class);
		assertTrue(feedback.isFinishing());
	}
}
