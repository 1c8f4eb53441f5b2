/*
 * Exercises the school search and region pickers reached from the study info screen of the me tab,
 * against the backend that MeTab holds. Before each test, two schools are seeded into the
 * backend's profile and the study info screen is opened. Each test then opens a picker from one of
 * its rows. The tab is stopped after each test, so its backend does not outlive the test.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.RegionData;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** School search and region from the study info of the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSchoolActivityTest {
	private MeTab tab;
	private StudyInfoActivity info;

	@Before
	public void openStudyInfo() throws Exception {
		tab = new MeTab();
		// Both seeded names contain 第 but only the second contains 第二, so the searches below match
		// one school and then all of them.
		tab.backend.profile.addSchool("北京第一中学", 116.3, 39.9);
		tab.backend.profile.addSchool("上海第二中学", 121.4, 31.2);
		info = MeTab.open(tab.main, R.id.xuexixinxi, StudyInfoActivity.class);
	}

	@After
	public void stop() {
		tab.stop();
	}

	@Test
	public void schoolFoundByNameIsSavedAndSent() throws Exception {
		ProfileSchoolActivity school = MeTab.open(info, R.id.relative_school, ProfileSchoolActivity.class);
		ListView list = (ListView) school.findViewById(R.id.search_result);
		((EditText) school.findViewById(R.id.search_school)).setText("第二");
		// The search is answered asynchronously, so the test polls until the list holds the single
		// match before clicking it.
		MeTab.waitFor(() -> list.getCount() == 1);
		MeTab.clickItem(list, 0);
		assertEquals("上海第二中学", UserSession.getSchool());
		assertTrue(school.isFinishing());
		// The school also has to reach the backend's profile record for that phone, which happens
		// after the screen has closed, hence the wait.
		MeTab.waitFor(() -> "上海第二中学".equals(tab.backend.profile.info("13800000000").get("school")));
	}

	@Test
	public void repeatedSearchIsAnsweredFromTheWeekCache() throws Exception {
		ProfileSchoolActivity school = MeTab.open(info, R.id.relative_school, ProfileSchoolActivity.class);
		ListView list = (ListView) school.findViewById(R.id.search_result);
		EditText search = (EditText) school.findViewById(R.id.search_school);
		search.setText("第二");
		MeTab.waitFor(() -> list.getCount() == 1);
		// This school is added after the first 第二 search, so only a fresh request for 第二 could
		// list it.
		tab.backend.profile.addSchool("第二实验学校", 113.3, 23.1);
		search.setText("第");
		MeTab.waitFor(() -> list.getCount() == 3);
		search.setText("第二");
		// no request: the cached answer shows at once, without the school added since
		assertEquals(1, list.getCount());
	}

	@Test
	public void regionIsKeptOnceTheServerTookIt() throws Exception {
		ProfileSchoolActivity region = MeTab.open(info, R.id.relative_province, ProfileSchoolActivity.class);
		// The last row of RegionData.regions is picked; the province is read back only after the
		// request finishes, so the test polls for it.
		MeTab.clickItem(region.findViewById(R.id.search_result), RegionData.regions.length - 1);
		MeTab.waitFor(() -> "新疆".equals(RegionData.getProvince()));
	}
}
