/*
 * Gson TypeToken subclass that captures ArrayList<Comment>, letting Gson deserialize a JSON array
 * into a list of Comment.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Comment;

import java.util.ArrayList;

class SolutionListTypeToken extends TypeToken<ArrayList<Comment>> {
    final ExperienceAnswerFragment fragment;


    SolutionListTypeToken(ExperienceAnswerFragment fragment) {
        this.fragment = fragment;
    }
}
