package com.dralera.android.activity;

import android.widget.ListView;

import com.dralera.android.pull2refresh.PullToRefreshBase;

/**
 * A pull while the list shows its first row reloads the first page; a pull further down loads the
 * page after the rows already shown.
 */
class QuestionRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MyAskActivity activity;

    QuestionRefreshListener(MyAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        ListView listView = (ListView) refreshView.getRefreshableView();
        activity.fetchProblemsQuestion(listView.getFirstVisiblePosition() == 0 ? 0 : activity.questions.size());
    }
}
