/*
 * Follows a system notice from the me tab's notice entry into the notice list, its detail screen
 * and its deletion. The notice is placed on the backend before any screen is built. Each started
 * screen is read from the previous screen's shadow and built with that intent. Because the
 * activities are built separately, the detail's result is handed back to the list by hand.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dralera.android.fragment.PersonCenterFragment;
import com.dralera.android.proxy.MessageProxy;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/** System notices: the list from the "me" tab, a notice's detail, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class NotifyActivityTest extends WendaScreenTest {

	@Test
	public void noticeIsListedOpenedAndDeleted() throws Exception {
		backend.add("messages", Map.of("id", "notice-1", "type", "text", "content", Map.of("title", "期中考试安排", "content", "周五上午考数学")));
		PersonCenterFragment me = showInMain(new PersonCenterFragment());
		me.getView().findViewById(R.id.tongzhi).performClick();
		Intent open = shadowOf(me.getActivity()).getNextStartedActivity();
		NotifyActivity notices = Robolectric.buildActivity(NotifyActivity.class, open).setup().get();
		ListView list = notices.mListView.getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() == 1 && shows(notices.getWindow().getDecorView(), "期中考试安排"));

		list.getAdapter().getView(0, null, list).performClick();
		ShadowActivity.IntentForResult detailIntent = shadowOf(notices).getNextStartedActivityForResult();
		NotifyDetailActivity detail = Robolectric.buildActivity(NotifyDetailActivity.class, detailIntent.intent).setup().get();
		assertTrue(shows(detail.getWindow().getDecorView(), "周五上午考数学"));
		// Opening the detail alone brings the unread count under key 1 to 0.
		assertEquals(0, MessageProxy.getUnreadCount(1));

		shadowOf(detail).clickMenuItem(1);
		clickInDialog("确定");
		assertTrue(detail.isFinishing());
		// The list drops the row only once the detail's result code and intent reach it here.
		shadowOf(notices).receiveResult(detailIntent.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, MessageProxy.getVisibleCount(1));
	}
}
