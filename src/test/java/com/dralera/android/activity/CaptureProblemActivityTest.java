package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The capture frame of the ask-by-picture screen: its control bars resize it. */
@RunWith(RobolectricTestRunner.class)
public class CaptureProblemActivityTest {

	@Test
	public void draggingTheTopBarDownGrowsTheAreaAboveTheFrame() {
		Intent open = new Intent().putExtra("kemutag", "gaozhongshuxue").putExtra("questionId", "g101");
		CaptureProblemActivity ask = Robolectric.buildActivity(CaptureProblemActivity.class, open).setup().get();
		ask.takePicture.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(ask.firstImage.getHeight() > 0);
		int[] bar = new int[2];
		ask.firstImage.getLocationOnScreen(bar);
		float x = bar[0] + ask.firstImage.getWidth() / 2f, y = bar[1] + ask.firstImage.getHeight() / 2f;
		int above = ask.topPanel.getLayoutParams().height;

		long t = SystemClock.uptimeMillis();
		ask.capture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		ask.capture.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + 100, 0));
		ask.capture.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y + 100, 0));
		assertEquals(above + 100, ask.topPanel.getLayoutParams().height);
	}
}
