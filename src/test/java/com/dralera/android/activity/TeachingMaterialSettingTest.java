/*
 * Tests choosing a subject's textbook edition on TeachingMaterialSetting, using StudyTab's backend
 * and its row and dialog helpers. When signed in, picking math's second edition is stored through
 * StudyProxy and shown on a freshly built screen. When the session is flagged authenticated
 * without a sign-in, the server's rejection clears that flag, and both the stored and the
 * on-screen edition stay unchanged.
 */
package com.dralera.android.activity;

import static com.dralera.android.fragment.StudyTab.choose;
import static com.dralera.android.fragment.StudyTab.clickRow;
import static com.dralera.android.fragment.StudyTab.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dralera.android.entity.SubjectMaterial;
import com.dralera.android.fragment.StudyTab;
import com.dralera.android.proxy.StudyProxy;
import com.dralera.android.sys.catalog.UserSession;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking the textbook edition of a subject. */
@RunWith(RobolectricTestRunner.class)
public class TeachingMaterialSettingTest {
	private StudyTab tab;

	@Before
	public void startBackend() throws Exception {
		// Creating StudyTab starts the backend that stopBackend shuts down after each test.
		tab = new StudyTab();
	}

	@After
	public void stopBackend() {
		tab.backend.stop();
	}

	/** Opens the screen and picks the second edition of math (人教版, 北师大版). */
	private TeachingMaterialSetting pickSecondMathEdition() {
		TeachingMaterialSetting screen = Robolectric.buildActivity(TeachingMaterialSetting.class).setup().get();
		// Clicking math's row opens the edition list, and choose picks entry 1 of the dialog
		// tagged "subject".
		clickRow((RecyclerView) screen.findViewById(R.id.recycler_view), mathRow(screen));
		choose(screen, "subject", 1);
		return screen;
	}

	private static int mathRow(TeachingMaterialSetting screen) {
		// Looks up math's row by its kemu code on each screen instead of using a fixed index, and
		// throws an AssertionError that names the cause when the row is absent.
		for (int i = 0; i < screen.items.size(); i++) {
			if ("gaozhongshuxue".equals(screen.items.get(i).getKemu())) {
				return i;
			}
		}
		throw new AssertionError("no math row");
	}

	@Test
	public void aPickedTextbookIsSavedAndShownOnTheNextVisit() throws Exception {
		tab.signIn();
		pickSecondMathEdition();
		// Saving happens after the server replies, so the test waits until the stored editions map
		// holds 北师大版 for gaozhongshuxue.
		waitFor(() -> "北师大版".equals(StudyProxy.loadJiaocai().optString("gaozhongshuxue")));

		TeachingMaterialSetting again = Robolectric.buildActivity(TeachingMaterialSetting.class).setup().get();
		RecyclerView rows = (RecyclerView) again.findViewById(R.id.recycler_view);
		clickRow(rows, 0);
		// The math row's desc text on the new screen shows the edition read back from storage.
		TextView edition = (TextView) rows.findViewHolderForAdapterPosition(mathRow(again)).itemView.findViewById(R.id.desc);
		assertEquals("北师大版", edition.getText().toString());
	}

	@Test
	public void anExpiredSessionKeepsTheTextbook() throws Exception {
		String before = StudyProxy.loadJiaocai().optString("gaozhongshuxue");
		// The flag is set without a sign-in, so the server rejects the pick; the client then
		// clears the flag, which is what the wait below watches.
		UserSession.setAuthenticated(true);
		TeachingMaterialSetting screen = pickSecondMathEdition();
		waitFor(() -> !UserSession.isAuthenticated());
		assertEquals(before, StudyProxy.loadJiaocai().optString("gaozhongshuxue"));
		SubjectMaterial math = screen.items.get(mathRow(screen));
		// The screen's own item keeps the old edition too, not only the stored map.
		assertEquals(before, math.getTeachingMaterial());
	}
}
