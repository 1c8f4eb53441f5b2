/*
 * Sends a long press to the activity's delete confirmation for a fixed position.
 */
package com.dralera.android.activity;

import android.view.View;
import android.view.View.OnLongClickListener;

class AnswerQuestionLongClickListener implements OnLongClickListener{
	private final int position;
	final AnswerQuestionActivity activity;
	
	public AnswerQuestionLongClickListener(AnswerQuestionActivity activity,int position){
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public boolean onLongClick(View v) {
		activity.confirmDelete(position);
		// Returning false leaves the press unconsumed, so releasing it may also fire a click.
		return false;
	}
	

}
