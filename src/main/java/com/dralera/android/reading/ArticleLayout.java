/*
 * A ScrollView whose single child is a LatexView. setQuestion and the two listener setters pass
 * straight through to that view. The active flag and the bound answers are only stored here.
 */
package com.dralera.android.reading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dralera.jlatex.LatexView;
import com.dralera.jlatex.OnURLImageClickListener;
import com.dralera.jlatex.SpanClickListener;
import com.dralera.jlatex.question.Question;
import com.dralera.jlatex.question.QuestionItem;

import java.util.ArrayList;
import java.util.Map;

/**
 * The passage of a reading task, scrolling, in a LatexView whose numbered blanks and images
 * report taps to the task. Once active, the blanks carry the answers bound to them.
 */
public class ArticleLayout extends ScrollView {
    private final LatexView article;
    private boolean active;
    private Map<Integer, String> answers;

    public ArticleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        article = new LatexView(context);
        // The wrap_content height lets the article grow taller than the ScrollView, which is what
        // makes it scroll.
        addView(article, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setQuestion(Question question) {
        article.setQuestionType(question.type);
        article.setText(question.content);
    }

    public void setOnSpanClickListener(SpanClickListener listener) {
        article.setOnSpanClickListener(listener);
    }

    public void setOnURLImageClickListener(OnURLImageClickListener listener) {
        article.setOnURLImageClickListener(listener);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Keeps the answers of the blanks, by question index, from the tapped blank on. */
    public void bindAnswers(int position, ArrayList<QuestionItem> items, Map<Integer, String> answers) {
        // Keeps the caller's map object itself, so later changes made by the caller show through.
        // Position and items are not kept.
        this.answers = answers;
    }
}
