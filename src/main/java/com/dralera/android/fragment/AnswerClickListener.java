/*
 * Opens the answer screen for one row of the ask-and-answer list when its reply count is tapped.
 * Rows whose problem type is "timu" go to AnswerQuestionActivity with the entity, flag 8193 and
 * the row index in a Bundle. All other rows go to ExperienceAnswerActivity, with the index stored
 * on the entity itself and flag 17. Both launches use request code 4096 on the fragment, so the
 * result comes back to the fragment's onActivityResult.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.activity.ExperienceAnswerActivity;
import com.dralera.android.entity.Comment;

class AnswerClickListener implements View.OnClickListener {
    final MyAskAndAnswerAdapter adapter;
    final Comment entity;
    /**
     * Row index captured when the adapter bound the view; the adapter builds a new listener on
     * each bind, so a recycled row never keeps an old index.
     */
    final int position;

    AnswerClickListener(MyAskAndAnswerAdapter myAskAndAnswerAdapter,
                        Comment entity, int position) {
        this.adapter = myAskAndAnswerAdapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if ("timu".equals(entity.getProblemType())) {
            Intent intent = new Intent(adapter.fragment
                    .getActivity(),
                    AnswerQuestionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("qtime", entity);
            bundle.putInt("flag-tag",
                    8193);
            bundle.putInt("index-tag", position);
            intent.putExtras(bundle);
            adapter.fragment
                    .startActivityForResult(
                            intent,
                            4096);
        } else {
            Intent intent = new Intent(adapter.fragment
                    .getActivity(),
                    ExperienceAnswerActivity.class);
            entity.setPosition(position);
            intent.putExtra("q-answer-tag",
                    entity);
            intent.putExtra("q-flag-tag",
                    17);
            adapter.fragment
                    .startActivityForResult(
                            intent,
                            4096);
        }
    }
}
