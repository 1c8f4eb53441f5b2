/*
 * The question list arrives in the fragment's arguments under "reading-parameter", and the grid is
 * built in code from it. A tap writes the cell's index into those same arguments and hands them to
 * ReadingComprehensionActivity.showTask. Under any other activity a tap does nothing.
 */
package com.dralera.android.reading;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.dralera.android.R;
import com.dralera.android.base.BaseFragment;
import com.dralera.jlatex.question.QuestionItem;

import java.util.ArrayList;

/**
 * The answer card while answering: one icon a question, picked or not, in five columns; a tap
 * goes back to that question.
 */
public class AnswerCardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The bundle must carry the question list, since onCreateView reads it without a check.
     */
    public static AnswerCardFragment newInstance(Bundle args) {
        final AnswerCardFragment fragment = new AnswerCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(5);
        grid.setBackgroundColor(getResources().getColor(R.color.base5));
        // 60dp cells in pixels; for example density 3 gives 180 by 180.
        final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60.0f, getResources().getDisplayMetrics());
        final ArrayList<QuestionItem> questions = getArguments().getParcelableArrayList("reading-parameter");
        for (int i = 0; i < questions.size(); i++) {
            final ImageView icon = new ImageView(getActivity());
            icon.setScaleType(ImageView.ScaleType.CENTER);
            // The content description is 1-based, while the tag is 0-based.
            icon.setContentDescription(String.valueOf(i + 1));
            // No answer gives state 1, plain; any answer gives state 2, picked.
            IconStateHelper.setState(icon, questions.get(i).answer == null ? 1 : 2);
            icon.setTag(i);
            icon.setOnClickListener(this);
            grid.addView(icon, size, size);
        }
        return grid;
    }

    @Override
    public void onClick(View v) {
        final FragmentActivity activity = getActivity();
        if (activity instanceof ReadingComprehensionActivity) {
            final Bundle bundle = getArguments();
            // The index goes into the arguments bundle itself, so it stays there after the tap.
            bundle.putInt("index", (Integer) v.getTag());
            ((ReadingComprehensionActivity) activity).showTask(bundle);
        }
    }
}
