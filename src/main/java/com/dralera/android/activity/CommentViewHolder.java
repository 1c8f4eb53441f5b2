/*
 * Caches the subviews of one comment row so a recycled row can be refilled without looking each
 * view up again. The owning adapter is kept alongside.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CommentViewHolder {
	ImageView avatar;
	TextView content;
	ImageView vipIcon;
	TextView userName;
	TextView replyText;
	TextView replyCount;
	TextView time;
	RelativeLayout replyLayout;
	View root;
	final CommentListAdapter adapter;

	CommentViewHolder(CommentListAdapter listAdapter) {
		adapter = listAdapter;
	}
}
