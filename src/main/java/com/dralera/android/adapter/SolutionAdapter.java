/*
 * Reuses ProblemAdapter's rows and click handling for answers, changing only the count line.
 */
package com.dralera.android.adapter;

import android.content.Context;

import com.dralera.android.activity.ItemClickCallback;
import com.dralera.android.entity.Question;

import java.util.List;

/**
 * The user's own answers, shown as ProblemAdapter shows questions but with their comment count.
 */
public class SolutionAdapter extends ProblemAdapter {

	public SolutionAdapter(List<Question> items, Context context, ItemClickCallback listener) {
		super(items, context, listener);
	}

	@Override
	String replyText(Question item) {
		// E.g. 5 comments read "5 评论".
		return item.getSCommentsTotal() + " 评论";
	}
}
