package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Question;

import java.util.ArrayList;

/**
 * A TypeToken subclass, so Gson sees ArrayList<Question> despite generic erasure.
 */
class QuestionListType extends TypeToken<ArrayList<Question>> {
    final MyAskActivity activity;

    QuestionListType(MyAskActivity activity) {
        this.activity = activity;
    }
}
