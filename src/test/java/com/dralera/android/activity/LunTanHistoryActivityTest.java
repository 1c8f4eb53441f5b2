package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dralera.android.fragment.CommunityFragment;
import com.dralera.android.fragment.MyAskAndAnswerFragment;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.dralera.android.pull2refresh.PullToRefreshListViewTest;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** My questions, my answers and Q&A messages, opened from the message icon of the community tab. */
@RunWith(RobolectricTestRunner.class)
public class LunTanHistoryActivityTest extends WendaScreenTest {

	private LunTanHistoryActivity openHistory() {
		CommunityFragment community = showInMain(CommunityFragment.newInstance(null));
		community.getView().findViewById(R.id.action_message).performClick();
		Intent open = shadowOf(community.getActivity()).getNextStartedActivity();
		return Robolectric.buildActivity(LunTanHistoryActivity.class, open).setup().get();
	}

	private static PullToRefreshListView pull(LunTanHistoryActivity history, int index) {
		MyAskAndAnswerFragment page = (MyAskAndAnswerFragment) history.pagerAdapter.getItem(index);
		return (PullToRefreshListView) page.getView().findViewById(R.id.aalistview);
	}

	private static ListView page(LunTanHistoryActivity history, int index) {
		return pull(history, index).getRefreshableView();
	}

	@Test
	public void myQuestionIsListedAndCanBeDeleted() throws Exception {
		String me = signIn();
		backend.wenda.addProblem(me, Map.of("title", "怎样背单词", "content", "单词总是记不住", "tag", "英语", "problem_type", "exp"));
		LunTanHistoryActivity history = openHistory();
		ListView mine = page(history, 0);
		waitFor(() -> mine.getChildCount() == 1 && shows(mine, "单词总是记不住"));

		mine.getChildAt(0).performLongClick();
		clickInDialog("确定");
		waitFor(() -> mine.getAdapter().getCount() == 0);
	}

	@Test
	public void myQuestionsReloadFromTheEmptyViewAndOnAPullDown() throws Exception {
		String me = signIn();
		LunTanHistoryActivity history = openHistory();
		View loading = ((MyAskAndAnswerFragment) history.pagerAdapter.getItem(0)).getView().findViewById(R.id.loading);
		ListView mine = page(history, 0);
		waitFor(() -> loading.getVisibility() == View.GONE);
		assertEquals(0, mine.getAdapter().getCount());

		backend.wenda.addProblem(me, Map.of("title", "怎样背单词", "content", "单词总是记不住", "tag", "英语", "problem_type", "exp"));
		mine.getEmptyView().performClick();
		waitFor(() -> mine.getAdapter().getCount() == 1);
		backend.wenda.addProblem(me, Map.of("title", "公式记混", "content", "三角公式总记混", "tag", "数学", "problem_type", "exp"));
		PullToRefreshListViewTest.drag(pull(history, 0), 10, 600);
		waitFor(() -> mine.getAdapter().getCount() == 2);
	}

	@Test
	public void openedMessageIsMarkedRead() throws Exception {
		signIn();
		backend.add("messages", Map.of("id", "wenda-1", "type", "wenda", "content", Map.of("kind", "solution", "problem_id", "7",
				"problem_type", "exp", "username", "小林", "content", "先读课文再做题")));
		LunTanHistoryActivity history = openHistory();
		ListView messages = page(history, 2);
		waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 1);
		assertEquals(1, MessageProxy.getUnreadCount(2));

		messages.getAdapter().getView(0, null, messages).performClick();
		assertEquals(0, MessageProxy.getUnreadCount(2));
		Intent answer = shadowOf(history).getNextStartedActivity();
		assertEquals(ExperienceAnswerActivity.class.getName(), answer.getComponent().getClassName());
	}
}
