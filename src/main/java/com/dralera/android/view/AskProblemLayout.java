/*
 * Inflates a single layout resource into itself, so the screen's views can be found by id on this
 * layout right after construction.
 */
package com.dralera.android.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.telvivia.tifenapp.R;

/**
 * Screen of the ask-about-a-question page: tool bar, the question page, the cut band with its two
 * drag bars, the marked cut-out and the input row (res/layout/view_ask_problem.xml).
 */
public class AskProblemLayout extends RelativeLayout {

	public AskProblemLayout(Context context) {
		super(context);
		// Passing this as the root attaches the inflated views directly under this RelativeLayout.
		inflate(context, R.layout.view_ask_problem, this);
	}
}
