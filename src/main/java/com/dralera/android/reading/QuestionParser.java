/*
 * Builds one QuestionItem per entry with Gson, in array order; an empty array gives an empty list.
 */
package com.dralera.android.reading;

import com.google.gson.Gson;
import com.dralera.jlatex.question.QuestionItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Turns the "children" array of a reading task into its sub-questions, each marked with the
 * task's question type.
 */
class QuestionParser {

    static ArrayList<QuestionItem> parse(JSONArray children, int type) throws JSONException {
        final Gson gson = new Gson();
        final ArrayList<QuestionItem> items = new ArrayList<>();
        for (int i = 0; i < children.length(); i++) {
            // Each entry must be a JSON object; otherwise getJSONObject throws and the whole parse
            // fails.
            QuestionItem item = gson.fromJson(children.getJSONObject(i).toString(), QuestionItem.class);
            // n is overwritten with the task's type, whatever the JSON held.
            item.n = type;
            items.add(item);
        }
        return items;
    }
}
