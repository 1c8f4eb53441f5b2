/*
 * Holds the views of one row of the experience list and is used for both the header row and post
 * rows; the fields are filled from the row's root view by ButterKnife when the holder is built,
 * and an id the inflated layout lacks leaves its field null.
 */
package com.dralera.android.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.dralera.android.view.CircleBlueProgress;
import com.telvivia.tifenapp.R;

class ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
    @InjectView(R.id.one)
    @Optional
    View one;
    @InjectView(R.id.tag_one)
    @Optional
    TextView tag_one;
    @InjectView(R.id.list_title_one)
    @Optional
    TextView list_title_one;


    @InjectView(R.id.two)
    @Optional
    View two;
    @InjectView(R.id.tag_two)
    @Optional
    TextView tag_two;
    @InjectView(R.id.list_title_two)
    @Optional
    TextView list_title_two;

    @InjectView(R.id.three)
    @Optional
    View three;
    @InjectView(R.id.tag_three)
    @Optional
    TextView tag_three;
    @InjectView(R.id.list_title_three)
    @Optional
    TextView list_title_three;


    @InjectView(R.id.header)
    @Optional
    View header;
    @InjectView(R.id.loading)
    @Optional
    CircleBlueProgress loading;


    @InjectView(R.id.qHead)
    @Optional
    ImageView qHead;
    @InjectView(R.id.qName)
    @Optional
    TextView qName;
    @InjectView(R.id.qTime)
    @Optional
    TextView qTime;
    @InjectView(R.id.qSolve)
    @Optional
    TextView qSolve;
    @InjectView(R.id.qTitle)
    @Optional
    TextView qTitle;
    @InjectView(R.id.qContent)
    @Optional
    TextView qContent;
    @InjectView(R.id.qTag)
    @Optional
    TextView qTag;
    @InjectView(R.id.qReply)
    @Optional
    TextView qReply;
    @InjectView(R.id.qAnswer)
    @Optional
    TextView qAnswer;

    @InjectView(R.id.qImage)
    @Optional
    ImageView qImage;

    /**
     * Back-reference to the adapter that created this holder, kept for the holder's lifetime.
     */
    final ExperienceListFragment$ExperienceListAdapter adapter;

    public ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder(ExperienceListFragment$ExperienceListAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        // Injection runs after super(v) so the row's itemView is set, and before the holder
        // returns to the adapter, so the fields are ready by the first bind.
        ButterKnife.inject(this, v);
    }
}
