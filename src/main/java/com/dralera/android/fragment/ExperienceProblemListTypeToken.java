/*
 * The same ArrayList<Comment> type token as ExperienceProblemListType, but it holds an
 * ExperienceListFragment instead of the load handler.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class ExperienceProblemListTypeToken extends TypeToken<ArrayList<Comment>> {

  final ExperienceListFragment fragment;

  ExperienceProblemListTypeToken(ExperienceListFragment fragment) {
    super();
    this.fragment = fragment;
  }
}
