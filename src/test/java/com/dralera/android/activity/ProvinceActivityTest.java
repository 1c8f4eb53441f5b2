/*
 * Checks the province picker opened from the study settings. A picked row must finish the picker,
 * and the settings screen must show that province once it resumes. The top row picks the location
 * stored under "lbs", and only when that location exists. Each test builds its own
 * StudySettingActivity, and openPicker taps its province row to get the picker it started.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.cache.HashStore;
import com.dralera.android.util.RegionData;
import com.dralera.widget.sidebar.Province;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The province picker, opened from the study settings, handing the picked province back. */
@RunWith(RobolectricTestRunner.class)
public class ProvinceActivityTest {

	private static ProvinceActivity openPicker(StudySettingActivity settings) {
		return MeTab.open(settings, R.id.rl_province, ProvinceActivity.class);
	}

	@Test
	public void pickedProvinceShowsInTheStudySettings() {
		ActivityController<StudySettingActivity> settings = Robolectric.buildActivity(StudySettingActivity.class).setup();
		ProvinceActivity picker = openPicker(settings.get());
		ListView list = (ListView) picker.findViewById(R.id.province_list);
		// The list starts with header views, so the search skips them and casts only data rows to
		// Province; sichuan stays -1 if no row matches.
		int sichuan = -1;
		for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++)
			if ("四川".equals(((Province) list.getItemAtPosition(i)).getName())) sichuan = i;
		MeTab.clickItem(list, sichuan);
		assertTrue(picker.isFinishing());
		// The settings screen reads the province again when it resumes, so pausing and resuming it
		// mirrors coming back from the picker.
		settings.pause().resume();
		assertEquals("四川", ((TextView) settings.get().findViewById(R.id.tv_province)).getText().toString());
	}

	@Test
	public void locatedProvinceRowIsPickedOnlyOnceTheLocationIsKnown() {
		StudySettingActivity settings = Robolectric.buildActivity(StudySettingActivity.class).setup().get();
		// With no stored location, row 0 has nothing to pick and the picker must stay open.
		HashStore.removeValue("lbs");
		ProvinceActivity unknown = openPicker(settings);
		MeTab.clickItem(unknown.findViewById(R.id.province_list), 0);
		assertFalse(unknown.isFinishing());

		// The stored location carries the name 广东省, while the province expected afterwards is 广东
		// without the suffix.
		HashStore.putValue("lbs", "{\"province\":\"广东省\"}");
		ProvinceActivity located = openPicker(settings);
		MeTab.clickItem(located.findViewById(R.id.province_list), 0);
		assertEquals("广东", RegionData.getProvince());
		assertTrue(located.isFinishing());
	}
}
