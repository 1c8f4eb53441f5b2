/*
 * Computes each item's offsets from its adapter position. Items before skipped get nothing, and
 * the first counted item also gets gap before it. Every counted item gets gap after it, so
 * neighbours are one gap apart. start and end go on the cross axis.
 */
package com.dralera.widget.support;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing around the items of a linear list: start and end insets across the list, and the given
 * gap before the first item and after each item along it. The first skipped items get none.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

	private final int start;
	private final int end;
	private final int gap;
	private final int orientation;
	private final int skipped;

	public SpacingDecoration(int start, int end, int gap, int orientation, int skipped) {
		this.start = start;
		this.end = end;
		this.gap = gap;
		this.orientation = orientation;
		this.skipped = skipped;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		if (position < skipped) {
			return;
		}
		// E.g. with skipped 1 and gap 8: position 0 gets nothing, position 1 gets 8 before and 8
		// after, and position 2 gets 0 before and 8 after.
		int before = position == skipped ? gap : 0;
		if (orientation == LinearLayoutManager.VERTICAL) {
			outRect.set(start, before, end, gap);
		} else {
			outRect.set(before, start, gap, end);
		}
	}
}
