/*
 * Toggles the single chosen tag on the edit screen. The chosen value is kept in the tag_choose
 * view's own tag, and the hint is shown only while nothing is chosen.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.util.Logger2;
import com.dralera.widget.OnTagClickListener;

class TagClickListener implements OnTagClickListener {

	final EditActivity activity;

	TagClickListener(EditActivity editactivity) {
		activity = editactivity;
	}

	@Override
	public void onTagClick(String s) {
		Logger2.trace((new StringBuilder()).append("OnTagClickListener -> ")
				.append(s).toString());
		if (activity.tag_choose != null) {
			Object tag = activity.tag_choose.getTag();
			// Example: with nothing chosen, tapping "A" shows "A" and hides the hint. Tapping "A"
			// again clears it and brings the hint back. Tapping "B" while "A" is chosen replaces
			// it. Nothing happens if tag_choose is null.
			if (tag == null || !s.equals(tag)) {
				activity.tag_choose.setTag(s);
				activity.tag_choose.setTags(s);
				activity.tag_choose.setVisibility(View.VISIBLE);
				activity.tag_hint.setVisibility(View.GONE);
			} else {
				activity.tag_choose.setTag(null);
				activity.tag_choose.setVisibility(View.GONE);
				activity.tag_hint.setVisibility(View.VISIBLE);
			}
		}
	}
}
