/*
 * Opens the photo viewer for a problem's attached image when its thumbnail is tapped. It passes
 * the full image URL, not the thumbnail URL that the list shows.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

import com.dralera.android.entity.Comment;

class ImageClickListener implements View.OnClickListener {

    final ProblemListAdapter adapter;
    final Comment problem;

    ImageClickListener(ProblemListAdapter adapter, Comment problem) {
        this.adapter = adapter;
        this.problem = problem;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, PhotoViewActivity.class);
        intent.putExtra("URL", problem.getImgUrl());
        adapter.activity.startActivity(intent);
    }
}
