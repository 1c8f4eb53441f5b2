/*
 * Reruns the start-up migrations against data shaped like an older install, then checks where that
 * data ended up. Each step has a boolean flag in the "UpdateProxy" preferences. A missing flag
 * reads as true, meaning the step is still pending. The test waits for the first run to finish,
 * plants the old data, clears every flag and starts the background task again.
 */
package com.dralera.android.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.fragment.StudyTab;
import com.dralera.android.util.StorageDirs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The one-time migrations the app's start runs on its background thread (BackgroundTaskStarter). */
@RunWith(RobolectricTestRunner.class)
public class SettingsMigrationTaskTest {

	@Test
	public void anUpdateFromTheOldVersionCarriesItsSettingsAndSharedPicturesOver() throws Exception {
		StudyTab tab = new StudyTab();
		try {
			Context app = RuntimeEnvironment.getApplication();
			// course_tongbu_sync serves as the marker that a run has finished.
			SharedPreferences steps = app.getSharedPreferences("UpdateProxy", 0);
			// this fresh install ran every step at its start; the old version's data comes after
			StudyTab.waitFor(() -> !steps.getBoolean("course_tongbu_sync", true));
			// Old settings are planted as a JSON object in HashStore under "setting_data".
			HashStore.putValue("setting_data", "{\"key_recive_message\":false,\"key_autoswitch\":false}");
			app.getSharedPreferences("MainActivity", 0).edit().putString("LASTTIME", "2015-06-01 08:00:00")
					.putBoolean("FANKUIORMARK", true).commit();
			File oldShare = new File(StorageDirs.getOldCacheDir(app), "share");
			oldShare.mkdirs();
			// A 3-byte file is written, so a length of 3 later shows the file was moved with its
			// content.
			Files.write(new File(oldShare, "card.png").toPath(), new byte[] { 1, 2, 3 });
			// Clearing the flags makes every step pending again for the second run.
			steps.edit().clear().commit();

			BackgroundTaskStarter.startBackgroundTask(app);
			StudyTab.waitFor(() -> !steps.getBoolean("course_tongbu_sync", true));
			assertFalse(LibSettings.isReceiveMessage());
			assertFalse(LibSettings.isAutoSwitch());
			assertTrue(LibSettings.isFeedbackMarked());
			assertEquals("2015-06-01 08:00:00", LibSettings.getLastTime());
			assertEquals(3, new File(StorageDirs.getShareDir(app), "card.png").length());
			// Once its files are moved, the old cache directory is removed.
			assertFalse(StorageDirs.getOldCacheDir(app).exists());
			for (String step : new String[] { "needCopySetting", "needOldCopyCacheDirV2", "MainActivity", "user_info_sync" }) {
				// The step's name is given as the assertion message, so a failure shows which flag
				// stayed set.
				assertFalse(step, steps.getBoolean(step, true));
			}
		} finally {
			tab.backend.stop();
		}
	}
}
