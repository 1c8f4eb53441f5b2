/*
 * Covers the experience posts reached from the community tab's right-hand button: writing a tagged
 * post in EditActivity, answering a post in ExperienceAnswerActivity, and viewing an answer's
 * picture rotated. Each screen is built with Robolectric from the intent the previous one started.
 * A child's result is fed back with receiveResult, which is how the new post and the new answer
 * count reach the list. signIn, showInMain, shows, waitFor and backend come from WendaScreenTest.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.fragment.CommunityFragment;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import uk.co.senab.photoview.PhotoView;

/** Experience posts, opened from the community tab: writing one, answering one, and a post with its answers. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceListActivityTest extends WendaScreenTest {

	private ExperienceListActivity openList() {
		// The stored tag is set to 全部 before the community tab is shown, so the list starts from
		// that tag whatever an earlier test chose.
		LibSettings.setLastTag("全部");
		CommunityFragment community = showInMain(CommunityFragment.newInstance(null));
		community.getView().findViewById(R.id.button_right).performClick();
		Intent open = shadowOf(community.getActivity()).getNextStartedActivity();
		return Robolectric.buildActivity(ExperienceListActivity.class, open).setup().get();
	}

	private static int rows(ExperienceListActivity list) {
		return ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
	}

	/**
	 * Stores the tag and passes it to the list's menu listener, which reloads the rows for it, as
	 * the row-count waits in the test show.
	 */
	private static void chooseTag(ExperienceListActivity list, String tag) {
		LibSettings.setLastTag(tag);
		list.menuListener.onSubjectSelected(tag);
	}

	@Test
	public void postWrittenWithATagAppearsUnderThatTag() throws Exception {
		signIn();
		ExperienceListActivity list = openList();
		list.addFab.performClick();
		Intent write = shadowOf(list).getNextStartedActivity();
		EditActivity edit = Robolectric.buildActivity(EditActivity.class, write).setup().get();
		edit.title_edit.setText("错题本怎么整理");
		edit.content_edit.setText("每周把错题重做一遍");
		// Selects the 数学 tag by clicking the chip in tag_group whose text matches.
		for (int i = 0; i < edit.tag_group.getChildCount(); i++)
			if (((TextView) edit.tag_group.getChildAt(i)).getText().toString().equals("数学"))
				edit.tag_group.getChildAt(i).performClick();
		edit.findViewById(R.id.submit).performClick();
		waitFor(edit::isFinishing);
		// The edit screen's result code and intent are handed back to the list, which then shows
		// the new post.
		shadowOf(list).receiveResult(write, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		waitFor(() -> shows(list.getWindow().getDecorView(), "错题本怎么整理"));

		// Under 语文 the list has one row and under 数学 two, the new post appearing only under its
		// own tag.
		chooseTag(list, "语文");
		waitFor(() -> rows(list) == 1);
		chooseTag(list, "数学");
		waitFor(() -> rows(list) == 2 && shows(list.getWindow().getDecorView(), "错题本怎么整理"));
	}

	@Test
	public void answerPostedToAPostIsShownAndItsCountReturnsToTheList() throws Exception {
		signIn();
		backend.wenda.addProblem("200", Map.of("title", "早读读什么", "content", "求推荐", "tag", "语文", "problem_type", "exp"));
		ExperienceListActivity list = openList();
		// The added post shows 0 回答 before anything has been answered.
		waitFor(() -> shows(list.getWindow().getDecorView(), "0 回答"));
		RecyclerView posts = (RecyclerView) list.findViewById(R.id.recycler_view);
		// Child 1 of the recycler view is the added post's row; its qAnswer button opens the
		// post's answers.
		posts.getChildAt(1).findViewById(R.id.qAnswer).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		ExperienceAnswerActivity answers = Robolectric.buildActivity(ExperienceAnswerActivity.class, open).setup().get();
		waitFor(() -> shows(answers.getWindow().getDecorView(), "求推荐"));
		((EditText) answers.findViewById(R.id.sendedit)).setText("读古诗");
		answers.findViewById(R.id.sendbutton).performClick();
		// The send counts as done once the backend holds the answer and the input box has been
		// cleared.
		waitFor(() -> backend.wenda.solutions.size() == 1 && ((EditText) answers.findViewById(R.id.sendedit)).getText().length() == 0);
		assertTrue(shows(answers.findViewById(R.id.recycler_view), "读古诗"));

		answers.goBack();
		// goBack sets result code 259; the list receives it with the returned intent and updates
		// the post to 1 回答.
		assertEquals(259, shadowOf(answers).getResultCode());
		shadowOf(list).receiveResult(open, 259, shadowOf(answers).getResultIntent());
		waitFor(() -> shows(list.getWindow().getDecorView(), "1 回答"));
	}

	@Test
	public void answerPictureOpensAndRotates() throws Exception {
		String me = signIn();
		Map<String, Object> post = backend.wenda.addProblem(me, Map.of("title", "早读读什么", "content", "求推荐", "tag", "语文", "problem_type", "exp"));
		backend.wenda.addSolution((String) post.get("problem_id"), "200", Map.of("content", "读古诗", "img_url", "http://127.0.0.1:1/a.png"));
		ExperienceListActivity list = openList();
		waitFor(() -> shows(list.getWindow().getDecorView(), "早读读什么"));
		RecyclerView posts = (RecyclerView) list.findViewById(R.id.recycler_view);
		posts.getChildAt(1).findViewById(R.id.qAnswer).performClick();
		ExperienceAnswerActivity answers = Robolectric.buildActivity(ExperienceAnswerActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		waitFor(() -> shows(answers.getWindow().getDecorView(), "读古诗"));

		RecyclerView rows = (RecyclerView) answers.findViewById(R.id.recycler_view);
		rows.getChildAt(1).findViewById(R.id.qImage).performClick();
		assertEquals(View.VISIBLE, answers.findViewById(R.id.photo_container).getVisibility());
		// One turn right gives the display matrix a skew-y value of 1, which is sin 90°, i.e. a
		// quarter-turn rotation.
		answers.findViewById(R.id.turnright).performClick();
		float[] m = new float[9];
		((PhotoView) answers.findViewById(R.id.iv_photo)).getDisplayMatrix().getValues(m);
		assertEquals(1f, m[Matrix.MSKEW_Y], 0.01f);
	}
}
