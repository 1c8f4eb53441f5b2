/*
 * Gson type token for ArrayList<Comment>. Subclassing TypeToken lets getType() return the list
 * type together with its element type, which a plain class literal loses.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class QuestionListTypeToken extends TypeToken<ArrayList<Comment>> {
	final CommunityFragment fragment;

	QuestionListTypeToken(CommunityFragment communityFragment) {
		fragment = communityFragment;
	}
}
