/*
 * Shows a list of strings as tappable TextView children, with this group listening for their
 * clicks. onMeasure and onLayout run the same wrapping walk: tags go left to right and start a new
 * line when the next one would pass the width. Both use the same spacing, so the line breaks they
 * find match.
 */
package com.dralera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvivia.tifenapp.R;

/**
 * Row of tags that wraps onto further lines; a tapped tag is reported to the listener.
 */
public class TagGroup extends ViewGroup implements View.OnClickListener {

	private final int spacing;
	private OnTagClickListener listener;

	public TagGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Eight density-independent pixels; at density 2 that is 16 px. It is used as the gap
		// between tags and between lines, and for their padding.
		spacing = (int) (8 * getResources().getDisplayMetrics().density);
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.listener = listener;
	}

	public void setTags(String... tags) {
		removeAllViews();
		for (String tag : tags) {
			TextView view = new TextView(getContext());
			view.setText(tag);
			// Horizontal padding is twice the spacing and vertical padding half of it.
			view.setPadding(spacing * 2, spacing / 2, spacing * 2, spacing / 2);
			view.setBackgroundResource(R.drawable.card_tag_active);
			view.setOnClickListener(this);
			addView(view);
		}
	}

	public String[] getTags() {
		String[] tags = new String[getChildCount()];
		for (int i = 0; i < tags.length; i++) {
			// Reads the text back from the children, in the order setTags added them.
			tags[i] = ((TextView) getChildAt(i)).getText().toString();
		}
		return tags;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onTagClick(((TextView) v).getText().toString());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// AT_MOST keeps a tag no wider than the group. The height is left free.
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
			// A tag that does not fit moves to a new line, unless it is the first on its line, so
			// an overlong tag takes a line of its own. With width 300, spacing 16 and tags 120
			// wide, the second tag fits at x = 136 (136 + 120 = 256), and the third, at x = 272,
			// wraps.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			x += child.getMeasuredWidth() + spacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		// The height is the top of the last line plus that line's height, adjusted by resolveSize
		// to the parent's limits.
		setMeasuredDimension(width, resolveSize(y + lineHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The line breaks must match onMeasure's, or the lines would not fit the height that was
		// measured.
		int width = r - l, x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + spacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
	}
}
