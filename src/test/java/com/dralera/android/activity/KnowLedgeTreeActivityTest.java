/*
 * Walks the knowledge-tree screen opened from the study tab. treeOfFirstCourse clicks a module
 * card and then the course in row 2, and returns the intent that starts KnowLedgeTreeActivity.
 * tapRow clicks a row and idles the main looper so the expansion or the started activity can be
 * seen. The tests check row counts as a node opens and closes, that the open path survives a new
 * instance and a recreate, and what a leaf starts in each module.
 */
package com.dralera.android.activity;

import static com.dralera.android.fragment.StudyTab.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.dralera.android.fragment.StudyTab;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The knowledge tree, opened from a course row of the study tab. */
@RunWith(RobolectricTestRunner.class)
public class KnowLedgeTreeActivityTest {
	private StudyTab tab;

	@Before
	public void startBackend() throws Exception {
		tab = new StudyTab();
	}

	@After
	public void stopBackend() {
		tab.backend.stop();
	}

	/** Opens the tree of the course in row 2 of the study tab in the module of card position. */
	private Intent treeOfFirstCourse(int card) {
		// open() and clickRow(card) choose the module; the second click chooses the course in row
		// 2.
		tab.open().clickRow(card);
		tab.clickRow(2);
		return started(tab.main, KnowLedgeTreeActivity.class);
	}

	private static ListView tapRow(KnowLedgeTreeActivity tree, int position) {
		ListView list = tree.mListView;
		// The row view is built from the adapter instead of laid out, and the position is also
		// passed as the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
		return list;
	}

	@Test
	public void aNodeOpensItsChildrenAndTheOpenPathIsKept() {
		Intent intent = treeOfFirstCourse(1);
		assertEquals("1.1 集合", intent.getStringExtra("name"));
		ActivityController<KnowLedgeTreeActivity> controller = Robolectric.buildActivity(KnowLedgeTreeActivity.class, intent).setup();
		assertEquals(3, controller.get().mListView.getCount());
		// Tapping node 0 opens its two children (3 rows become 5), and tapping it again closes
		// them (back to 3).
		assertEquals(5, tapRow(controller.get(), 0).getCount());
		assertEquals(3, tapRow(controller.get(), 0).getCount());

		// a leaf of a textbook chapter opens its exercises, and the tree keeps the way to it open
		tapRow(controller.get(), 0);
		tapRow(controller.get(), 1);
		Intent exercise = started(controller.get(), ExerciseActivity.class);
		assertEquals("元素与集合的关系", exercise.getStringExtra("module_name"));
		assertEquals(31, exercise.getIntExtra("task_type", 0));
		// A new tree built from the same intent shows 5 rows, so the opened node was stored beyond
		// the first instance.
		KnowLedgeTreeActivity again = Robolectric.buildActivity(KnowLedgeTreeActivity.class, intent).setup().get();
		assertEquals(5, again.mListView.getCount());
	}

	@Test
	public void aRecreatedTreeKeepsItsTitleAndOpenNodes() {
		ActivityController<KnowLedgeTreeActivity> controller = Robolectric.buildActivity(KnowLedgeTreeActivity.class, treeOfFirstCourse(1)).setup();
		// a leaf opened keeps the way to it open, also when the screen is made again
		tapRow(controller.get(), 0);
		tapRow(controller.get(), 1);
		// After recreate, the title and the 5 rows of the opened node remain.
		controller.recreate();
		assertEquals("1.1 集合", controller.get().mToolBar.getTitle().toString());
		assertEquals(5, controller.get().mListView.getCount());
	}

	@Test
	public void aLeafOfTheKnowledgeModuleOpensItsCoursePage() {
		Intent intent = treeOfFirstCourse(3);
		assertEquals("函数", intent.getStringExtra("name"));
		KnowLedgeTreeActivity tree = Robolectric.buildActivity(KnowLedgeTreeActivity.class, intent).setup().get();
		assertEquals(2, tree.mListView.getCount());
		tapRow(tree, 1);
		Intent page = started(tree, WebContainerActivity.class);
		assertEquals("函数的奇偶性", page.getStringExtra("tag_title"));
		// the page follows the screen's day or night theme (by the clock)
		assertEquals("http://127.0.0.1:" + tab.backend.getPort() + "/course/show/gaozhongshuxue_1_1_2?mode="
				+ (tree.isNightMode() ? "night" : "light"), page.getStringExtra("tag_url"));
	}
}
