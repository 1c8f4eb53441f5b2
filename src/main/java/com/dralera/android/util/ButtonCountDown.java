/*
 * Drives a CountDownTimer over one button. Each tick disables the button and writes the remaining
 * seconds in the counting colour. The finish restores the text and colours captured at
 * construction, enables the button and runs the optional listener. Enabler is one such listener;
 * it enables another view. The caller still has to call start(), which CountDownTimer provides.
 */
package com.dralera.android.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

/**
 * Counts a code button down for 60 seconds: the button is disabled and shows the seconds left in
 * grey (lighter on a dark theme). At the end it gets its text and colours back, is enabled again
 * and the listener runs.
 */
public class ButtonCountDown extends CountDownTimer {
	/**
	 * Optional, and read only in onFinish, so it can be set any time before the countdown ends.
	 */
	public Runnable listener;
	private final Button button;
	private final String text;
	private final ColorStateList colors;
	private final int countingColor;

	public ButtonCountDown(Button button, String text, boolean darkTheme) {
		super(60000L, 1000L);
		this.button = button;
		this.text = text;
		// Captured here rather than at start(), so the colours restored at the end are the ones
		// the button had when this object was built.
		this.colors = button.getTextColors();
		this.countingColor = darkTheme ? Color.LTGRAY : Color.GRAY;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The button is disabled on every tick, so it stays disabled even if something else
		// enabled it meanwhile.
		button.setEnabled(false);
		button.setTextColor(countingColor);
		// Integer division floors the value: 59999 ms left shows 59, and 1500 ms left shows 1.
		button.setText((millisUntilFinished / 1000) + "秒后重新发送");
	}

	@Override
	public void onFinish() {
		button.setText(text);
		button.setTextColor(colors);
		button.setEnabled(true);
		if (listener != null) {
			listener.run();
		}
	}

	/** Listener that enables a view again, e.g. the other code button held back meanwhile. */
	public static class Enabler implements Runnable {
		private final View view;

		public Enabler(View view) {
			this.view = view;
		}

		@Override
		public void run() {
			view.setEnabled(true);
		}
	}
}
