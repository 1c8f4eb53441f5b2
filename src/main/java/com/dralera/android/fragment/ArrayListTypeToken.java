/*
 * Gson type token that keeps the generic type ArrayList<Comment> at runtime, so Gson can
 * deserialize JSON arrays into comment lists.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;

import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class ArrayListTypeToken extends TypeToken<ArrayList<Comment>> {
	final MyAskAndAnswerFragment fragment;

	ArrayListTypeToken(MyAskAndAnswerFragment myAskAndAnswerFragment) {
		super();
		fragment = myAskAndAnswerFragment;
	}
}
