/*
 * Gson TypeToken that captures ArrayList<Comment>, so the generic list type survives erasure when
 * comment lists are deserialized.
 */
package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class EntityListTypeToken extends TypeToken<ArrayList<Comment>> {
	final AnswerQuestionActivity activity;

	EntityListTypeToken(AnswerQuestionActivity activity) {
		this.activity = activity;
	}
}
