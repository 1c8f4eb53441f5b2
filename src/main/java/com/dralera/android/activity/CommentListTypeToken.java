package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

/**
 * Gson type token for ArrayList<Comment>, which lets a JSON array be parsed into a typed list of
 * comments.
 */
class CommentListTypeToken extends TypeToken<ArrayList<Comment>> {

	final CommentQActivity activity;

	CommentListTypeToken(CommentQActivity activity) {
		this.activity = activity;
	}
}
