/*
 * Starts a reply to one comment by copying its author code, name, content and image URL into the
 * activity's atInfo, then passing the author's name to replyTo.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.entity.Comment;

class CommentAtUserClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final Comment comment;

	CommentAtUserClickListener(CommentListAdapter listAdapter, Comment comment) {
		adapter = listAdapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// Acts only while no reply is pending, so a second tap is ignored until atInfo is cleared
		// again, for example by AtPrefixWatcher.
		if (adapter.activity.atInfo == null) {
			adapter.activity.atInfo = new Comment();
			adapter.activity.atInfo.setAtUserCode(comment.getUserCode());
			adapter.activity.atInfo.setAtUserName(comment.getUserName());
			adapter.activity.atInfo.setAtContent(comment.getContent());
			adapter.activity.atInfo.setImgUrl(comment.getImgUrl());
			adapter.activity.replyTo(adapter.activity.atInfo.getAtUserName());
		}
	}
}
