/*
 * Checks the community tab inside the main screen and the forum screen it opens, fed by questions
 * and banners added to the backend before the screens load. Each test seeds data and builds the
 * screens under Robolectric. It then waits with WendaScreenTest's waitFor until the expected text
 * appears, and clicks on to check the started intent. The answer-count test carries a post from
 * the tab into its answer screen and back through receiveResult. The forum test reads each pager
 * page through pageShows and then drives the title's subject picker.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dralera.android.pull2refresh.PullToRefreshListView;

import com.dralera.android.fragment.CommunityFragment;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The community tab (with an answer count coming back to it) and the forum it opens: latest, most answered and unsolved questions. */
@RunWith(RobolectricTestRunner.class)
public class LuntanActivityTest extends WendaScreenTest {

	@Test
	public void communityTabShowsStreamAndBannersAndOpensTheForum() throws Exception {
		backend.study.addStream("a_wenda", "学霸来了", "http://127.0.0.1:1/banner", "http://127.0.0.1:1/b.png");
		backend.wenda.addProblem("200", Map.of("content", "函数的定义域怎么求", "problem_type", "timu", "kemu", "gaozhongshuxue"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_tab_community).performClick();
		// Idling the main looper lets the tab switch's fragment transaction run before the
		// fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// the tab's fragment is the one added last to the main container
		CommunityFragment community = (CommunityFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
		waitFor(() -> shows(community.getView(), "函数的定义域怎么求"));
		View banners = community.getView().findViewById(R.id.banner_pager);
		// Exactly one stream entry was added, so the banner pager holds one page once it has
		// loaded.
		waitFor(() -> ((android.support.v4.view.ViewPager) banners).getAdapter().getCount() == 1);

		community.getView().findViewById(R.id.button_left).performClick();
		Intent forum = shadowOf(community.getActivity()).getNextStartedActivity();
		assertEquals(LuntanActivity.class.getName(), forum.getComponent().getClassName());
	}

	@Test
	public void answersCountedOnAPostComeBackToTheCommunityTab() throws Exception {
		Map<String, Object> post = backend.wenda.addProblem("200", Map.of("title", "早读读什么", "content", "求推荐", "tag", "语文", "problem_type", "exp"));
		CommunityFragment community = showInMain(CommunityFragment.newInstance(null));
		waitFor(() -> shows(community.getView(), "0 回答"));
		// The solution is added only after the tab shows 0 回答, so the tab's count can change only
		// through the answer screen and its result.
		backend.wenda.addSolution((String) post.get("problem_id"), "201", Map.of("content", "读古诗"));
		RecyclerView rows = (RecyclerView) community.getView().findViewById(R.id.recycler_view);
		rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.qReply).performClick();
		Intent open = shadowOf(community.getActivity()).getNextStartedActivity();
		ExperienceAnswerActivity answers = Robolectric.buildActivity(ExperienceAnswerActivity.class, open).setup().get();
		waitFor(() -> shows(answers.findViewById(R.id.recycler_view), "读古诗"));
		answers.goBack();
		// The answer screen's result is handed back by hand, and after that the tab shows 1 回答 for
		// the post.
		shadowOf(community.getActivity()).receiveResult(open, 259, shadowOf(answers).getResultIntent());
		waitFor(() -> shows(community.getView(), "1 回答"));
	}

	@Test
	public void pagesListNewestMostAnsweredAndUnsolved() throws Exception {
		backend.wenda.addProblem("200", Map.of("content", "多答的题", "problem_type", "timu", "kemu", "gaozhongshuxue", "solutions_total", 3));
		backend.wenda.addProblem("201", Map.of("content", "已解决的题", "problem_type", "timu", "kemu", "gaozhongwuli", "status", 1));
		backend.wenda.addProblem("202", Map.of("content", "一篇经验", "problem_type", "exp", "tag", "数学"));
		LuntanActivity forum = Robolectric.buildActivity(LuntanActivity.class).setup().get();
		// The pages load separately, so one wait covers every page before the negative checks
		// below; without it, those checks could pass just because a page had not loaded yet.
		waitFor(() -> pageShows(forum, 0, "已解决的题") && pageShows(forum, 0, "多答的题") && pageShows(forum, 2, "多答的题")
				&& pageShows(forum, 1, "多答的题"));
		assertFalse(pageShows(forum, 0, "一篇经验"));
		assertFalse(pageShows(forum, 2, "已解决的题"));
		// the hottest page puts the most answered question first
		ListView hottest = ((PullToRefreshListView) forum.pagerAdapter.getItem(1).getView()
				.findViewById(R.id.aalistview)).getRefreshableView();
		// A fresh row view is built for adapter position 0, so the check reads the order of the
		// adapter's data rather than what is laid out on screen.
		assertTrue(shows(hottest.getAdapter().getView(0, null, hottest), "多答的题"));

		// picking a subject in the title popup refreshes the shown page with that subject
		forum.titleUpdater.onSubjectSelected("数学");
		assertEquals("数学", forum.titleView.getText().toString());
		assertTrue(forum.tabStates.get("最新"));
		assertFalse(forum.tabStates.get("待解决"));
	}

	private static boolean pageShows(LuntanActivity forum, int page, String text) {
		View view = forum.pagerAdapter.getItem(page).getView();
		// A page the pager has not created yet has no view, and it counts as not showing the text.
		return view != null && shows(view, text);
	}
}
