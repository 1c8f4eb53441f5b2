/*
 * Checks the offline question bank end to end: a download from the exercise screen, its listing
 * under the me tab, practising it and deleting it, plus the sign-in rule that guards downloads.
 * Each test gets a fresh MeTab whose clock matches the real date. Sign-ins and stored sets are
 * cleared first because the database survives between tests. signInToday writes a day's sign-in
 * straight into SignInDao with a chosen download limit, and downloadFromExercise opens the
 * exercise screen with a course row's extras and taps 离线下载.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dralera.android.KemuParser;
import com.dralera.android.calendar.SignInDao;
import com.dralera.android.entity.OffLine;
import com.dralera.android.offlinetask.OfflineItemStore;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The offline question bank: a set downloaded from the exercise screen after today's sign-in,
 * listed under 离线题库 of the me tab, practised and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class OffLineManagerActivityTest {
	private MeTab tab;

	@Before
	public void openTab() throws Exception {
		// the Android clock (Time.setToNow) reads today as the server and the database do
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// The clock is set before MeTab builds the main screen, so everything that screen starts
		// already reads today.
		tab = new MeTab();
		// the app keeps its database between tests: start without sign-in and sets
		SignInDao.clearSignIns();
		OfflineItemStore.deleteAllItems();
	}

	@After
	public void stop() {
		tab.stop();
	}

	/** Today's sign-in as /users/checkin answers it, with the given daily download limit. */
	private static void signInToday(int downloads) throws Exception {
		// Today's date is formatted with the JVM clock as yyyy-MM-dd, and the 离线题库 right takes the
		// limit, so signInToday(10) writes total_times 10.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		SignInDao.saveSignInDates(new JSONObject("{\"records\":[\"" + today + "\"],\"count\":1,"
				+ "\"rights\":[{\"name\":\"离线题库\",\"total_times\":" + downloads + ",\"total_timus\":20}]}"));
	}

	/** The exercise screen of one module, as a course list row opens it, and a tap on 离线下载. */
	private static ExerciseActivity downloadFromExercise() {
		Intent intent = new Intent().putExtra("flag-type", 1).putExtra("shouldFetch", true)
				.putExtra("pageKemu", KemuParser.indexOfSubject("gaozhongshuxue"))
				.putExtra("module_name", "集合与逻辑用语").putExtra("title", "集合与逻辑用语")
				.putExtra("task_type", 27).putExtra("subtype", 1);
		ExerciseActivity exercise = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
		exercise.findViewById(R.id.action_offline).performClick();
		// This runs the main-looper tasks due within the next second, so a step the tap schedules
		// with a delay also finishes before the method returns.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return exercise;
	}

	@Test
	public void setIsDownloadedListedPractisedAndDeleted() throws Exception {
		signInToday(10);
		downloadFromExercise();
		MeTab.waitFor(() -> OfflineItemStore.getCompletedItems().length() == 1);

		OffLineManagerActivity bank = MeTab.open(tab.main, R.id.lixiantiku, OffLineManagerActivity.class);
		RecyclerView list = (RecyclerView) bank.findViewById(R.id.offline_list);
		assertEquals(1, list.getAdapter().getItemCount());
		View row = list.getChildAt(0);
		row.findViewById(R.id.offline_root).performClick();
		Intent practise = MeTab.started(OffLineExerciseActivity.class);
		OffLine set = (OffLine) practise.getSerializableExtra("offline");
		OffLineExerciseActivity exercise = Robolectric.buildActivity(OffLineExerciseActivity.class, practise).setup().get();
		// The pager shows one page per item of the set passed in the offline extra.
		assertEquals(set.getItems().size(), exercise.pagerAdapter.getCount());
		assertEquals("集合与逻辑用语", set.getTopic());

		row.performLongClick();
		// dialog_left in the long-click dialog confirms the deletion, which empties both the list
		// and the store.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
		assertEquals(0, list.getAdapter().getItemCount());
		assertEquals(0, OfflineItemStore.getCompletedItems().length());
	}

	@Test
	public void downloadNeedsTodaysSignInAndStopsAtTheDailyLimit() throws Exception {
		downloadFromExercise();
		// With no sign-in today, the tap opens the sign-in privilege screen instead of
		// downloading.
		MeTab.started(SignInPrivilegeActivity.class);
		int downloadsToday = OfflineItemStore.countActiveItems();
		signInToday(0);
		downloadFromExercise();
		// With a daily limit of 0, a second tap adds no active item.
		assertEquals(downloadsToday, OfflineItemStore.countActiveItems());
	}
}
