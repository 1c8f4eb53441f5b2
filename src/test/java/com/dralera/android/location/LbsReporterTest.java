/*
 * Follows one location fix from the listener into HashStore under "lbs", then to the server and
 * into the school search. MeTab sets up the environment before the test and stop() releases it
 * afterwards. The fix is handed straight to LbsLocationListener rather than coming from a device.
 */
package com.dralera.android.location;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.dralera.android.activity.MeTab;
import com.dralera.android.activity.ProfileSchoolActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.sys.catalog.UserSession;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A location fix: kept as "lbs", reported to the server and used by the school search. */
@RunWith(RobolectricTestRunner.class)
public class LbsReporterTest {
	private MeTab tab;

	@Before
	public void signIn() throws Exception {
		tab = new MeTab();
	}

	@After
	public void stop() {
		tab.stop();
	}

	@Test
	public void fixIsStoredReportedAndGivesTheNearestSchools() throws Exception {
		// Two schools are given as longitude and latitude. The fix below lies much closer to the
		// second one.
		tab.backend.profile.addSchool("上海中学", 121.43, 31.15);
		tab.backend.profile.addSchool("北京四中", 116.37, 39.93);
		LbsReporter.startLocating();
		BDLocation fix = new BDLocation();
		fix.setLongitude(116.40);
		fix.setLatitude(39.91);
		new LbsLocationListener().onReceiveLocation(fix);
		// The stored JSON spells the key "lontitude", and the test must read that spelling.
		assertEquals(116.40, new JSONObject(HashStore.getValue("lbs")).getDouble("lontitude"), 1e-9);
		LbsReporter.scheduleReport(0);
		// The report goes out asynchronously, and the server keeps it by user code.
		MeTab.waitFor(() -> tab.backend.gift.lbsOf(UserSession.getUserCode()) != null);
		// The server keeps exactly the JSON string that was stored locally.
		assertEquals(HashStore.getValue("lbs"), tab.backend.gift.lbsOf(UserSession.getUserCode()));
		ProfileSchoolActivity school = Robolectric.buildActivity(ProfileSchoolActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ProfileSchoolActivity.class).putExtra("title", "学校"))
				.setup().get();
		ListView list = (ListView) school.findViewById(R.id.search_result);
		MeTab.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// The fix at (116.40, 39.91) is about 0.04 degrees from 北京四中 and about 10 degrees from
		// 上海中学, so the nearer school comes first.
		assertEquals("北京四中", list.getAdapter().getItem(0));
	}
}
