/*
 * Wraps a Dialog around dialog_loading's spinner, icon and text. A result call hides the spinner,
 * sets the icon and text, shows the dialog if needed and posts itself as a Runnable on its
 * Handler. run then dismisses and calls the BackCallback. The many short methods at the end only
 * forward to setMessage, setMode, showSuccess, showError, showResult or dismiss.
 */
package com.dralera.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvivia.tifenapp.R;

/**
 * Modal spinner with a message. showSuccess / showError (and the other result calls) swap the
 * spinner for an icon and the result text, close the dialog after a short delay and then run the
 * callback, if one is set.
 */
public class LoadingDialog extends Dialog implements Runnable {

	/**
	 * Milliseconds a result stays on screen before run dismisses the dialog.
	 */
	private static final long RESULT_DELAY = 1200L;

	private final ProgressBar progress;
	private final ImageView icon;
	private final TextView text;
	/**
	 * Created with the dialog, so it posts to the looper of the thread that builds the dialog,
	 * normally the UI thread.
	 */
	private final Handler handler = new Handler();
	private BackCallback callback;

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
		// Transparent window background, so only the layout's own shape shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Back cannot close it; it closes only through dismiss, close, abort or the delayed run.
		setCancelable(false);
		progress = (ProgressBar) findViewById(R.id.loading_progress);
		icon = (ImageView) findViewById(R.id.loading_icon);
		text = (TextView) findViewById(R.id.loading_text);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}

	public void setMessage(String message) {
		text.setText(message);
	}

	/** Mode 2 (the one the screens use) is the spinner with text; any other shows the text only. */
	public void setMode(int mode) {
		// Mode 2 shows the spinner; mode 1, or any other value, hides it.
		progress.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
	}

	public void setCallback(BackCallback callback) {
		this.callback = callback;
	}

	/** Shows the result (iconRes 0: text only) and closes after a short delay. */
	private void showResult(int iconRes, String message) {
		progress.setVisibility(View.GONE);
		icon.setImageResource(iconRes);
		icon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
		text.setText(message);
		// Lets a result appear even when the dialog was never shown.
		if (!isShowing()) {
			show();
		}
		// Removing first restarts the delay, so a second result within 1.2 s gets its full time
		// and run fires only once.
		handler.removeCallbacks(this);
		handler.postDelayed(this, RESULT_DELAY);
	}

	@Override
	public void onDetachedFromWindow() {
		// Drops a pending run when the window goes away, so neither dismiss nor the callback runs
		// later.
		handler.removeCallbacks(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void run() {
		// Dismissed before the callback, so the dialog is already gone when the caller goes back.
		dismiss();
		if (callback != null) {
			callback.postGoBack();
		}
	}

	public void showSuccess(String message) {
		showResult(R.drawable.loading_success, message);
	}

	public void showError(String message) {
		showResult(R.drawable.loading_error, message);
	}

	public void showResult(String message) {
		showResult(0, message);
	}

	public void setLabel(String message) { setMessage(message); }
	public void setLoadingText(String message) { setMessage(message); }
	public void loadingText(String message) { setMessage(message); }
	public void setText(String message) { setMessage(message); }
	public void setStyle(int mode) { setMode(mode); }
	public void mode(int mode) { setMode(mode); }
	public void success(String message) { showSuccess(message); }
	public void showInfo(String message) { showResult(message); }
	public void fail(String message) { showError(message); }
	public void showFailure(String message) { showError(message); }
	/**
	 * Uses a fixed message string when the caller gives no text.
	 */
	public void showFailed() { showError("失败"); }
	/**
	 * Closing here skips the callback; the detach that follows removes any pending run.
	 */
	public void close() { dismiss(); }
	public void abort() { dismiss(); }
}
