/*
 * A Gson type token that keeps the generic type ArrayList<Comment>, so a JSON array can be parsed
 * into that list.
 */
package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class ProblemListTypeToken extends TypeToken<ArrayList<Comment>> {

    final AskQuestionActivity activity;

    ProblemListTypeToken(AskQuestionActivity activity) {
        this.activity = activity;
    }
}
