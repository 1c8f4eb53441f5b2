/*
 * Gson type token that captures ArrayList<Comment>, so a JSON array can be deserialized into that
 * generic list type.
 */
package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class AnswerListTypeToken extends TypeToken<ArrayList<Comment>> {
  final AnswerQuestionActivity activity;

  AnswerListTypeToken(AnswerQuestionActivity target) {
    this.activity = target;
  }
}
