package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

import com.dralera.android.entity.Comment;

/**
 * Click handler on a comment's image that opens PhotoViewActivity from the adapter's activity,
 * passing the comment's image URL as the "URL" extra.
 */
class CommentImageClickListener implements View.OnClickListener {

	final CommentListAdapter adapter;
	final Comment model;

	CommentImageClickListener(CommentListAdapter adapter, Comment model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				PhotoViewActivity.class);
		intent.putExtra("URL", model.getImgUrl());
		adapter.activity.startActivity(intent);
	}
}
