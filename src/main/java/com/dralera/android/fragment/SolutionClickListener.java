/*
 * Opens the comment view for an answer on click. It first stores the row position on the Comment
 * object itself, mutating the shared entry before openComment receives it.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Comment;

class SolutionClickListener implements View.OnClickListener {

    final Comment solution;
    final int position;
    final ExperienceAnswerFragment.ExperienceAnswerAdapter adapter;


    SolutionClickListener(ExperienceAnswerFragment.ExperienceAnswerAdapter adapter,
                          Comment solution, int position) {
        this.adapter = adapter;
        this.solution = solution;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        solution.setPosition(position);
        adapter.fragment.openComment(solution);
    }
}
