/*
 * Tests the me tab through MeTab, which provides the running MainActivity and its controller and
 * is stopped after each test. One test clicks the tab's entries and, through MeTab.started, checks
 * the screen and extras each one starts. The other checks the user code shown from UserSession and
 * its copy to the clipboard on a long press.
 */
package com.dralera.android.fragment;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dralera.android.activity.ExerciseHistoryActivity;
import com.dralera.android.activity.MeTab;
import com.dralera.android.activity.NotifyActivity;
import com.dralera.android.activity.PersonalDetailsActivity;
import com.dralera.android.sys.catalog.UserSession;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The "me" tab: the user's code from the server, and its entries opening their screens. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest {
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
	public void entriesOpenTheirScreensWithTheirExtras() {
		MeTab.click(tab.main, R.id.gerenxinxi);
		// hideShare is read with a default of 0, so 1 must come from the entry's intent.
		assertEquals(1, MeTab.started(PersonalDetailsActivity.class).getIntExtra("hideShare", 0));
		MeTab.click(tab.main, R.id.zuotilishi);
		assertEquals(3, MeTab.started(ExerciseHistoryActivity.class).getIntExtra("mode", 0));
		MeTab.click(tab.main, R.id.tongzhi);
		Intent notices = MeTab.started(NotifyActivity.class);
		// The notices screen is opened on the system-push channel.
		assertEquals("notification_sys_push", notices.getStringExtra("notification_channel"));
	}

	@Test
	public void userCodeFromTheServerIsShownAndCopiedOnLongPress() {
		TextView code = (TextView) tab.main.findViewById(R.id.usercode);
		// back on the tab after the server answered
		tab.controller.pause().resume();
		// The label is "ID:" followed by the code UserSession holds.
		assertEquals("ID:" + UserSession.getUserCode(), code.getText().toString());
		code.performLongClick();
		ClipboardManager clipboard = (ClipboardManager) tab.main.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard gets the bare code, without the "ID:" prefix.
		assertEquals(UserSession.getUserCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}
}
