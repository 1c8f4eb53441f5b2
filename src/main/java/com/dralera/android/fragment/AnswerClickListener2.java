/*
 * Handles a click on an answer control in a community question row by opening one of two screens
 * for the question. The screen is chosen by the action string the listener was built with. It is
 * started for a result that comes back to the adapter's fragment, under a request code that tells
 * the two cases apart.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.activity.ExperienceAnswerActivity;
import com.dralera.android.entity.Comment;

class AnswerClickListener2 implements View.OnClickListener {
    final CommunityFragment$AskParallaxRecyclerAdapter adapter;
    final String action;
    final Comment question;
    final int index;
    final int position;

    AnswerClickListener2(
            CommunityFragment$AskParallaxRecyclerAdapter parallaxRecyclerAdapter,
            String string,
            Comment question2,
            int position2,
            int index2) {
        adapter = parallaxRecyclerAdapter;
        action = string;
        question = question2;
        position = position2;
        index = index2;
    }

    @Override
    public void onClick(View v) {
        // Only the exact string "timu" takes this branch. Any other action, null included, opens
        // the experience answer screen with request code 259.
        if ("timu".equals(action)) {
            Intent intent = new Intent(
                    adapter.fragment.getActivity(),
                    AnswerQuestionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("qtime", question);
            bundle.putInt(
                    "flag-tag",
                    8195);
            bundle.putInt(
                    "index-tag",
                    position);
            intent.putExtras(bundle);
            adapter.fragment.startActivityForResult(
                    intent,
                    258);
        } else {
            // The question's stored position is set to index before it goes into the bundle, so
            // the receiving screen gets it.
            question.setPosition(index);
            Intent intent1 = new Intent(
                    adapter.fragment.getActivity(),
                    ExperienceAnswerActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("q-answer-tag", question);

            intent1.putExtras(bundle1);
            adapter.fragment.startActivityForResult(
                    intent1,
                    259);
        }
    }
}
