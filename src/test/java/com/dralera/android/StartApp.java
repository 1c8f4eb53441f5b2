/*
 * Drives the app like a user from the command line. It sets the host and resolves the launch
 * intent. It then loops: it builds each activity that was started, idles the main looper, prints
 * the visible text, answers any dialog that is showing, and takes the next started activity as the
 * next screen. The run stops after eight screens, when nothing more is started, or when a named
 * class cannot be found.
 */
package com.dralera.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralera.stub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not a test: surefire runs it only when named). Starts the manifest's
 * Application, then the launcher activity, and follows each screen it opens, printing what each
 * shows (a prompt on the way is printed and answered with its first button). The host server
 * comes from -Dhost, else the backend stand-in is started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("[start] Application " + app.getClass().getName() + " created");
		String host = System.getProperty("host");
		if (host == null) {
			host = "http://127.0.0.1:" + BackendStub.start(0).getPort();
			System.out.println("[start] backend stand-in at " + host);
		}
		LibSettings.setHostServer(host);
		LibSettings.applyStageHandler(LibSettings.getStage());
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The cap of eight keeps screens that start each other from looping forever.
		for (int screen = 0; intent != null && screen < 8; screen++) {
			Class<? extends Activity> type;
			try {
				// asSubclass throws if the named class is not an Activity; only a missing class
				// ends the run quietly.
				type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				System.out.println("[start] " + intent.getComponent().getClassName() + " is not built yet");
				return;
			}
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Gives posted work up to three seconds on the main looper before the screen is
			// printed.
			ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
			System.out.println("[screen] " + type.getName() + " title=" + activity.getTitle());
			print(activity.getWindow().getDecorView(), "  ");
			// Only the most recent dialog is checked, so an earlier dialog on the same screen is
			// not answered.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				// a prompt (the shortcut offer on a first run) is answered with its first button
				System.out.println("[dialog]");
				print(dialog.getWindow().getDecorView(), "  ");
				dialog.findViewById(com.telvivia.tifenapp.R.id.dialog_left).performClick();
				ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
			}
			// This is null when the screen started nothing, which ends the loop.
			intent = shadowOf(app).getNextStartedActivity();
		}
	}

	/**
	 * Walks the view tree depth first and prints each visible TextView that has text; a view that
	 * is not visible hides its whole subtree. The indent is the same at every depth, so the output
	 * is flat.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
