/*
 * Holds the question list and a page list of question indexes. show() rebuilds the page list for
 * the chosen mode and notifies the pager, and returning POSITION_NONE makes every page be
 * recreated. setQuestions always resets to answer mode; showAnalysis and showIncorrect work on the
 * list already set.
 */
package com.dralera.android.reading;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.dralera.jlatex.question.QuestionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One page per shown sub-question. While answering every question is shown; after hand-in either
 * all of them with analysis, or only the incorrect ones.
 */
class ReadingPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * TYPE_ANSWER and TYPE_ANALYSIS keep every question, while TYPE_INCORRECT keeps only the
     * incorrect ones.
     */
    static final int TYPE_ANSWER = 0;
    static final int TYPE_ANALYSIS = 1;
    static final int TYPE_INCORRECT = 2;

    private final AnswerCallback callback;
    private ArrayList<QuestionItem> questions = new ArrayList<>();
    /** The question index of each page. */
    private final ArrayList<Integer> pages = new ArrayList<>();
    private int type = TYPE_ANSWER;

    ReadingPagerAdapter(FragmentManager fm, AnswerCallback callback) {
        super(fm);
        this.callback = callback;
    }

    @Override
    public Fragment getItem(int position) {
        // Page to question index to item. For example, with questions 1 and 3 incorrect in
        // incorrect mode, pages are [1, 3] and page 1 shows question 3.
        QuestionItem item = questions.get(pages.get(position));
        // Copies reviewed into j on the shared item each time a page is made.
        item.j = item.reviewed;
        Bundle args = new Bundle();
        args.putParcelable("reading-parameter", item);
        return ReadingItemFragment.newInstance(args, callback);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /** Pages are rebuilt on each change, so a handed-in question shows its analysis. */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    void clear() {
        // No questions and answer mode: zero pages.
        setQuestions(new ArrayList<QuestionItem>());
    }

    void setQuestions(ArrayList<QuestionItem> questions) {
        this.questions = questions;
        show(TYPE_ANSWER);
    }

    ArrayList<QuestionItem> getQuestions() {
        return questions;
    }

    void showAnalysis() {
        show(TYPE_ANALYSIS);
    }

    void showIncorrect() {
        show(TYPE_INCORRECT);
    }

    private void show(int type) {
        this.type = type;
        pages.clear();
        for (int i = 0; i < questions.size(); i++) {
            // Every index passes unless the mode is TYPE_INCORRECT and the question is correct.
            if (type != TYPE_INCORRECT || !questions.get(i).isCorrect()) {
                pages.add(i);
            }
        }
        notifyDataSetChanged();
    }

    int getType() {
        return type;
    }

    boolean isAnalytical() {
        // True only in TYPE_INCORRECT.
        return type == TYPE_INCORRECT;
    }

    boolean isAllAnalytical() {
        // True only in TYPE_ANALYSIS.
        return type == TYPE_ANALYSIS;
    }

    /** Answering: every question shown, options still open. */
    boolean isClickAnalytical() {
        return type == TYPE_ANSWER;
    }

    /** The question index of a page; a page past the last stands for itself. */
    int getQuestionNumber(int position) {
        // With pages [1, 3], page 1 gives 3 and page 5 gives 5.
        return position < pages.size() ? pages.get(position) : position;
    }

    int getTotal() {
        return questions.size();
    }

    /** The page that shows a question, or -1. */
    int findPage(int questionIndex) {
        // With pages [1, 3], question 3 gives page 1 and question 2 gives -1.
        return pages.indexOf(questionIndex);
    }

    /** The picked option of each answered question, by question index. */
    Map<Integer, String> getAnswerMap() {
        // A new map on each call, leaving out unanswered questions. For example, answers on 0 and
        // 2 give two entries, keys 0 and 2.
        Map<Integer, String> answers = new HashMap<>();
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).answer != null) {
                answers.put(i, questions.get(i).answer);
            }
        }
        return answers;
    }
}
