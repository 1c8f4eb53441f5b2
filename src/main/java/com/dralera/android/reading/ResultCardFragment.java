/*
 * Shows the score card after a reading task: a count of correct answers, a five-column grid of
 * per-question cards, and buttons to review incorrect questions or the analysis. onViewCreated
 * reads the question list from the reading-parameter argument, builds the adapter over it, then
 * counts correct and incorrect items to set the score and enable or disable the incorrect button.
 * Every navigation goes through jumpToQuestion, which adds an index to this fragment's arguments
 * and hands them to ReadingComprehensionActivity.showTask.
 */
package com.dralera.android.reading;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.R;
import com.dralera.android.base.BaseFragment;
import com.dralera.jlatex.question.QuestionItem;
import com.dralera.widget.ViewUtils;

import java.util.ArrayList;

import com.dralera.android.util.Logger2;

public class ResultCardFragment extends BaseFragment {
    @InjectView(R.id.result_son_layout)
    RecyclerView mRecyclerView;

    @InjectView(R.id.q_score)
    TextView score;

    @InjectView(R.id.q_incorrect)
    TextView incorrect;

    /**
     * Shared with ResultCardFragment$CardAdapter, which reads it directly for binding and item
     * count.
     */
    ArrayList<QuestionItem> questions;

    // Static accessor for helper classes in this package.
    static void access$2100(ResultCardFragment fragment, int position) {
        fragment.jumpToQuestion(position);
    }

    public ResultCardFragment() {
    }

    public static ResultCardFragment newInstance(Bundle params) {
        final ResultCardFragment fragment = new ResultCardFragment();
        if (params != null) {
            fragment.setArguments(params);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reading_result, container, false);
        ButterKnife.inject(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Five cards per row; for example 12 questions lay out as rows of 5, 5 and 2.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setReverseLayout(false);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        questions = getArguments().getParcelableArrayList("reading-parameter");
        adapter = new ResultCardFragment$CardAdapter(this);
        mRecyclerView.setAdapter(adapter);

        ViewUtils.setupScrollView(mRecyclerView);

        // countCorrect must run before enabled is computed, as it is what fills incorrectCount.
        final int count = countCorrect(questions);
        score.setText(String.valueOf(count));

        // With no incorrect questions the button is disabled, unclickable and drawn with the other
        // background, since there is nothing to review.
        final boolean enabled = incorrectCount > 0;
        incorrect.setEnabled(enabled);
        incorrect.setClickable(enabled);
        incorrect.setTextColor(enabled ? getResources().getColor(R.color.pressed_text) : -1);

        final int res = enabled ? R.drawable.empty_button_selector : R.drawable.empty_button_bg_selector;
        final Drawable drawable = ViewUtils.getDrawable(getActivity(), res);
        ViewUtils.setBackground(incorrect, drawable);
    }

    /**
     * Accumulated by countCorrect and read only after it returns.
     */
    int incorrectCount = 0;

    private int countCorrect(ArrayList<QuestionItem> questions) {
        int count = 0;
        for (int i = 0; i < questions.size(); i++) {
            final QuestionItem item = questions.get(i);
            // Marks each item finished and reviewed in the list passed in, so items later passed
            // on through the arguments carry those flags.
            item.finished = true;
            item.reviewed = true;
            if (item.isCorrect()) {
                count++;
            } else {
                incorrectCount++;
            }
        }
        return count;
    }

    private void jumpToQuestion(int position) {
        final FragmentActivity activity = getActivity();
        if (activity instanceof ReadingComprehensionActivity) {
            final Bundle bundle = getArguments();
            // Writes into the fragment's own argument bundle, so index and hide stay in it; card
            // positions are 0 or more, while the buttons pass -2 and -3, the values
            // ReadingTaskFragment.goToPosition treats as incorrect-only and analysis.
            bundle.putInt("index", position);
            bundle.putBoolean("hide", true);
            ((ReadingComprehensionActivity) activity).showTask(bundle);
        } else {
            Logger2.w("get a error activity");
        }
    }

    @OnClick(R.id.q_incorrect)
    public void goIncorrect(View v) {
        jumpToQuestion(-2);
    }

    @OnClick(R.id.q_analysis)
    public void goAnalysis(View v) {
        jumpToQuestion(-3);
    }

    /**
     * Created in onViewCreated after questions is set, so its first item count already sees the
     * list.
     */
    ResultCardFragment$CardAdapter adapter;
}
