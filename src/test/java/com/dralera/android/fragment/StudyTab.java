/*
 * Builds a fresh app environment per instance and drives MainActivity's study tab in it. The
 * constructor resets the stage and the local stores, starts an in-process BackendStub on a free
 * port and points the app's host at it. open() must run before clickRow or chooseModule, because
 * only open() sets main and study. The static helpers (signIn, choose, started, waitFor) need no
 * instance and are shared by other test classes. Every wait pumps the main looper between polls,
 * so callbacks posted by background work can run.
 */
package com.dralera.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.MainActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.proxy.CourseStore;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.stub.BackendStub;
import com.telvivia.tifenapp.R;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The backend stand-in in-process and the study tab inside MainActivity, with the steps the study
 * tests share (test helper of the issue-7 tests).
 */
public class StudyTab {
	/**
	 * Owned by the caller: nothing here stops it, so each test must call backend.stop() when it is
	 * done.
	 */
	public final BackendStub backend;
	public MainActivity main;
	public StudyFragment study;

	public StudyTab() throws Exception {
		// LibSettings keeps the first test's application, and with it the stage, the module chosen
		// and the key/value store (study section, textbooks): each test starts from senior high and
		// an empty store
		LibSettings.saveStage("gaozhong");
		PreferenceManager.getDefaultSharedPreferences(LibSettings.getContext()).edit().clear().commit();
		// Deleting every row of the "hash" table empties HashStore, so keys such as
		// home_tab_index_v2 left by an earlier test in the same process cannot steer this one.
		HashStore.getDatabase().delete("hash", null, null);
		// Port 0 lets the stub take any free port, and getPort() reads back the port it actually
		// bound.
		backend = BackendStub.start(0);
		LibSettings.setHostServer("http://127.0.0.1:" + backend.getPort());
		// This has to follow setHostServer, so that the stage handler is applied again once the
		// host points at the stub.
		LibSettings.applyStageHandler(LibSettings.getStage());
		CourseStore.ensureCourseData();
	}

	/** Opens MainActivity on the study tab, the tab shown last. */
	public StudyTab open() {
		// The layout is inflated on its own only to learn the study tab's position among the
		// children of main_tabs. The view is then thrown away.
		ViewGroup tabs = (ViewGroup) LayoutInflater.from(RuntimeEnvironment.getApplication())
				.inflate(R.layout.activity_main, null).findViewById(R.id.main_tabs);
		int index = tabs.indexOfChild(tabs.findViewById(R.id.main_tab_study));
		// Storing that position before the activity is built makes MainActivity start on the study
		// tab.
		HashStore.putValue("home_tab_index_v2", String.valueOf(index));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling lets pending fragment transactions finish, otherwise the lookup below could find
		// nothing.
		ShadowLooper.idleMainLooper();
		// Tab fragments are tagged "tab" plus their position, so position 2 gives "tab2".
		study = (StudyFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + index);
		return this;
	}

	/** Taps row position of the study list. */
	public void clickRow(int position) {
		clickRow(study.mRecyclerView, position);
	}

	public static void clickRow(RecyclerView list, int position) {
		// The list is measured and laid out by hand at exactly 480 by 4000 px so that view holders
		// get bound. A row that falls outside those 4000 px has no holder, and the lookup then
		// returns null.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Picks a module in the popup of the action bar's module button. */
	public void chooseModule(int moduleId) {
		study.moduleButton.performClick();
		// The popup only exists once the module button's click has built it, so the click must
		// come first.
		study.modulePopup.getContentView().findViewById(moduleId).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Signs in as a phone user of the stand-in; the session cookie goes with the later requests. */
	public static void signIn() throws InterruptedException {
		// This one-element array lets the anonymous handler pass the reply out, and a non-null
		// entry marks the request as finished.
		final JSONObject[] reply = new JSONObject[1];
		RequestParams params = new RequestParams();
		params.put("username", "13800000000");
		params.put("password", "secret");
		ApiClient.post("/auth", params, new ApiResponseHandler("[test](/auth)") {
			@Override
			public void onDataReceived(JSONObject json) {
				reply[0] = json;
			}
		});
		waitFor(() -> reply[0] != null);
		// The local session is flagged as signed in only after the server has replied.
		UserSession.setAuthenticated(true);
	}

	/** Taps choice position of the choice list shown under tag. */
	public static void choose(FragmentActivity screen, String tag, int position) {
		ShadowLooper.idleMainLooper();
		DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
		// The dialog's ListView is not looked up by id. It is found by searching the whole decor
		// view.
		ListView list = find(dialog.getDialog().getWindow().getDecorView());
		// A row view is built fresh from the adapter and clicked with both position and id equal
		// to the position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Searches depth-first and returns the first ListView in child order, or null when the tree
	 * holds none.
	 */
	private static ListView find(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		// The instanceof test in the loop condition ends the loop at once for a leaf view.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView list = find(((ViewGroup) view).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	/** The intent of the screen from started last, checked to be of the given type. */
	public static Intent started(Activity from, Class<?> screen) {
		// getNextStartedActivity consumes the intent it returns. If no activity was started it
		// returns null, and getComponent() then throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls at most 1500 times with a 20 ms sleep each, about 30 s in all, and idles the main
		// looper on every pass. The final assert fails the test if the condition is still false.
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
