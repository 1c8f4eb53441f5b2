/*
 * Checks the app's shared dialogs through the screens that show them. These are MainActivity's
 * quit prompt, the loading dialog driven by LoginActivity's loadingHandler, the loading dialog's
 * self-closing error state, and the ImageLoader wrapper that hands work to Universal Image Loader.
 * Each test builds its own activity and finds the dialog it expects through ShadowDialog.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.android.util.ImageLoader;
import com.dralera.android.view.LoadingDialog;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The shared dialogs and the image loader, as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {

	@Test
	public void mainBackAsksBeforeLeavingAndLeftButtonLeaves() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.goBack();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定要退出吗?", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		// The right button only dismisses the prompt and keeps the app open; the left button, on a
		// second prompt, finishes the activity.
		dialog.findViewById(R.id.dialog_right).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		main.goBack();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void loginHandlerShowsAndHidesTheLoadingDialog() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Message 1 shows the loading dialog and message 2 hides it; the handler runs on the main
		// looper, so each send is followed by an idle.
		login.loadingHandler.sendEmptyMessage(1);
		ShadowLooper.idleMainLooper();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog && loading.isShowing());
		login.loadingHandler.sendEmptyMessage(2);
		ShadowLooper.idleMainLooper();
		assertFalse(loading.isShowing());
	}

	@Test
	public void loadingDialogResultClosesItself() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		LoadingDialog dialog = LoadingDialog.create(login);
		dialog.show();
		dialog.showError("网络错误");
		assertEquals("网络错误", ((TextView) dialog.findViewById(R.id.loading_text)).getText().toString());
		// Three seconds of looper time pass with no further call, and the dialog showing the error
		// must have closed itself by then.
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void imageLoaderHandsTheUrlToUniversalImageLoader() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		ImageView view = new ImageView(login);
		ImageLoader.displayImage(view, "http://127.0.0.1:1/head.png");
		// UIL keys the load by the URL and the view's size
		assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance()
				.getLoadingUriForView(view).startsWith("http://127.0.0.1:1/head.png_"));
	}
}
