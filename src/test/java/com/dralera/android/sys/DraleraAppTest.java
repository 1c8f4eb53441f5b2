/*
 * Checks what the Application's start leaves in place under Robolectric: the instance, the default
 * gaozhong stage with the SubjectCatalog3 handler, a working key-value store and cache, and the
 * channel and version read from the manifest. The last test sets a host, switches to chuzhong and
 * reads the URLs built from that host. It then shows that any other spelling of the stage falls
 * back to SubjectCatalog3.
 */
package com.dralera.android.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.CacheManager;
import com.dralera.android.cache.HashStore;
import com.dralera.android.sys.catalog.BuildEnvironment;
import com.dralera.android.sys.catalog.SubjectCatalog;
import com.dralera.android.sys.catalog.SubjectCatalog3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application's start, as Robolectric runs it from the project's manifest. */
@RunWith(RobolectricTestRunner.class)
public class DraleraAppTest {

	@Test
	public void startSetsUpStageStoreAndCaches() {
		assertSame(RuntimeEnvironment.getApplication(), DraleraApp.getInstance());
		assertEquals("gaozhong", LibSettings.getStage());
		assertTrue(LibSettings.stageHandler instanceof SubjectCatalog3);
		// putValue stores the string "7" and getIntValue parses it back, so the value round-trips
		// as the int 7.
		assertTrue(HashStore.putValue("guide_show", "7"));
		assertEquals(7, HashStore.getIntValue("guide_show"));
		// The cache returns the same JSON text it was given, compared as a string.
		assertTrue(CacheManager.put("item_1", "{\"id\":1}"));
		assertEquals("{\"id\":1}", CacheManager.get("item_1"));
	}

	@Test
	public void manifestGivesTestChannelAndVersion() {
		assertEquals("dev", AppInfo.getChannel());
		assertTrue(BuildEnvironment.isTestEnvironment());
		assertEquals(1, AppInfo.getVersionCode());
		assertEquals("com.telvivia.tifenapp", AppInfo.getPackageName());
	}

	@Test
	public void stageChoiceAndHostServerSetTheApiBase() {
		LibSettings.setHostServer("http://127.0.0.1:8999");
		LibSettings.applyStageHandler("chuzhong");
		assertTrue(LibSettings.stageHandler instanceof SubjectCatalog);
		// The API base is the host plus /api/v1, and the static base is the host plus /static/app/
		// with a trailing slash.
		assertEquals("http://127.0.0.1:8999/api/v1", LibSettings.stageHandler.getApiUrl());
		assertEquals("http://127.0.0.1:8999/static/app/", LibSettings.stageHandler.getStaticUrl());
		// only the exact lowercase name picks the junior catalog
		LibSettings.applyStageHandler("Chuzhong");
		// A capitalised name gives SubjectCatalog3, the same handler as the default stage.
		assertTrue(LibSettings.stageHandler instanceof SubjectCatalog3);
	}
}
