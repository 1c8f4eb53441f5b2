/*
 * Starts deletion of a list row on long press. It derives the delete target and prompt text from
 * the fragment's listType, then opens a confirm dialog whose answer DeleteConfirmListener handles.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Comment;
import com.dralera.widget.dialog.ConfirmDialog;

class QuestionLongClickListener implements View.OnLongClickListener {
	final MyAskAndAnswerFragment fragment;
	final int position;

	public QuestionLongClickListener(MyAskAndAnswerFragment fragment,
			int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		// With no listType the row is a local message, so no Comment is fetched.
		Comment askAndAnwer = fragment.listType == null ? null : (Comment) fragment.adapter.getItem(position);
		String tipMsg;
		if (fragment.listType != null) {
			// pageTag is shared state: the path set here is what DeleteConfirmListener later posts
			// the delete to. Any listType other than "solutions" takes the problems path.
			switch (fragment.listType) {
			case "solutions":
				fragment.pageTag = "/wenda/solutions/"
						+ askAndAnwer.getSolutionId();
				tipMsg = "确定删除回答？";
				break;
			case "problems":
			default:
				fragment.pageTag = "/wenda/problems/"
						+ askAndAnwer.getProblemId();
				tipMsg = "确定删除提问？";
				break;
			}
		} else {
			tipMsg = "确定删除消息？";
		}
		final ConfirmDialog dialog = ConfirmDialog.create(fragment
				.getActivity());
		dialog.setMessage(tipMsg).setPositiveText("确定").setNegativeText("取消")
				.build().setButtonListener(new DeleteConfirmListener(this, dialog))
				.show();
		// Returning true consumes the long press, so no ordinary click fires after it.
		return true;
	}
}
