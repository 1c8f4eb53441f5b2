// Stand-in for LatexView of the maker's jlatex library (a LaTeX typesetting view, not in this tree
// and not served): a plain TextView that shows its text as given. It draws no formulas, images or
// numbered blanks, so its image and blank taps never fire.
package com.dralera.jlatex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LatexView extends TextView {
	private int questionType;
	private OnURLImageClickListener imageClickListener;
	private SpanClickListener spanClickListener;

	public LatexView(Context context) {
		super(context);
	}

	public LatexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setQuestionType(int questionType) {
		this.questionType = questionType;
	}

	public void setOnURLImageClickListener(OnURLImageClickListener listener) {
		this.imageClickListener = listener;
	}

	public void setOnSpanClickListener(SpanClickListener listener) {
		this.spanClickListener = listener;
	}
}
