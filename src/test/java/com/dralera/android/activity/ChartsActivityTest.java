/*
 * Opens the rankings screen from the me tab and checks its two WebContentFragments, found by tag.
 * Each fragment loads a ranking URL built from the region and the stage. The served page is
 * fetched to check whether the signed-in user appears. The toolbar buttons switch which fragment
 * is hidden.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;

import com.dralera.android.LibSettings;
import com.dralera.android.fragment.WebContentFragment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.RegionData;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The rankings from the "me" tab: the district list and the national list, one shown at a time, and sharing. */
@RunWith(RobolectricTestRunner.class)
public class ChartsActivityTest {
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
	public void bothListsLoadTheirRankingOneShownAtATime() throws Exception {
		// Saving 广东 before the screen opens makes the district list use that region.
		RegionData.saveRegion("广东");
		ChartsActivity charts = MeTab.open(tab.main, R.id.paihangbang, ChartsActivity.class);
		FragmentManager fragments = charts.getSupportFragmentManager();
		WebContentFragment district = (WebContentFragment) fragments.findFragmentByTag("学区榜");
		String url = shadowOf(district.getWebView()).getLastLoadedUrl();
		assertEquals(ranking("广东"), url);
		// the signed-in user is not of that region: only the national list has them
		assertFalse(fetch(url).contains(UserSession.getUserCode()));

		charts.findViewById(R.id.action_tiba).performClick();
		// Fragment transactions commit on the main looper, so it is idled before the national
		// fragment is looked up.
		ShadowLooper.idleMainLooper();
		WebContentFragment national = (WebContentFragment) fragments.findFragmentByTag("题霸榜");
		url = shadowOf(national.getWebView()).getLastLoadedUrl();
		assertEquals(ranking("全国"), url);
		String page = fetch(url);
		// The page text is the failure message, so a mismatch prints what was served.
		assertTrue(page, page.contains("<title>全国排行榜</title>") && page.contains(UserSession.getUserCode() + " 0题"));
		// Showing one list hides the other.
		assertTrue(district.isHidden());

		charts.findViewById(R.id.action_xuequ).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(national.isHidden());
		// Switching back shows the same district fragment instance again instead of creating a new
		// one.
		assertFalse(district.isHidden());
	}

	@Test
	public void shareMenuOpensTheShareGrid() {
		ChartsActivity charts = MeTab.open(tab.main, R.id.paihangbang, ChartsActivity.class);
		shadowOf(charts).clickMenuItem(R.id.action_share);
		ShadowLooper.idleMainLooper();
		// Only checks that a dialog is showing; none of its items are clicked.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	private static String ranking(String region) throws Exception {
		// The result must equal the loaded URL character for character, so the region is encoded
		// as UTF-8 and stage comes second.
		return LibSettings.stageHandler.getBaseUrl() + "/exer/top?region=" + URLEncoder.encode(region, "UTF-8")
				+ "&stage=" + LibSettings.getStage();
	}

	private static String fetch(String url) throws Exception {
		// A plain GET without cookies, unlike the fetch in CashActivityTest.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
