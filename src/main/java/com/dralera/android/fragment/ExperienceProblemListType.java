/*
 * Gson type token for ArrayList<Comment>; its getType supplies the generic list type that
 * ExperienceListLoadHandler parses into.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class ExperienceProblemListType extends TypeToken<ArrayList<Comment>> {

  final ExperienceListLoadHandler handler;

  ExperienceProblemListType(ExperienceListLoadHandler handler) {
    super();
    this.handler = handler;
  }
}
