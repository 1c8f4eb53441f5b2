package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Question;

import java.util.ArrayList;

/**
 * A TypeToken subclass, so Gson sees ArrayList<Question> despite generic erasure.
 */
class AnswerListType extends TypeToken<ArrayList<Question>> {
    final MyAnswerActivity activity;

    AnswerListType(MyAnswerActivity activity) {
        this.activity = activity;
    }
}
