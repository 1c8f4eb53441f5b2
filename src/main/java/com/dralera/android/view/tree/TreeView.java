/*
 * The header view is measured with the list. After each layout and each scroll, placeHeader finds
 * the group of the first visible row. If that group is expanded, the adapter fills the header,
 * which is laid out at the top and pushed up when the next group's row comes within its height.
 * dispatchDraw then draws it over the rows. The adapter must be a TreeBaseAdapter.
 */
package com.dralera.android.view.tree;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose open group keeps its title pinned at the top while its children
 * scroll; the next group's row pushes the pinned title up.
 */
public class TreeView extends ExpandableListView implements AbsListView.OnScrollListener {

	private View header;
	private TreeBaseAdapter adapter;
	private boolean headerVisible;

	public TreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The list is its own scroll listener, so a later setOnScrollListener call would replace
		// it and the header would stop following scrolls.
		setOnScrollListener(this);
	}

	public void setHeaderView(View view) {
		header = view;
		if (view.getLayoutParams() == null) {
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		// Any other ExpandableListAdapter fails this cast with ClassCastException.
		this.adapter = (TreeBaseAdapter) adapter;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (header != null) {
			// The header is never added as a child, so it is measured here to have a size for
			// layout and drawing.
			measureChild(header, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		placeHeader();
	}

	/** Pins the title of the group shown at the top, if it is open. */
	private void placeHeader() {
		if (header == null || adapter == null || getChildCount() == 0) {
			headerVisible = false;
			return;
		}
		int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
		headerVisible = group >= 0 && isGroupExpanded(group);
		if (!headerVisible) {
			return;
		}
		int height = header.getMeasuredHeight();
		int top = 0;
		int next = getFlatListPosition(getPackedPositionForGroup(group + 1)) - getFirstVisiblePosition();
		// Example: a header 48 high and the next group's row at top 30 give top -18, so 18 px of
		// the header slide off above the list.
		if (next >= 0 && next < getChildCount() && getChildAt(next).getTop() < height) {
			top = getChildAt(next).getTop() - height;
		}
		adapter.configureHeader(header, group, 1);
		header.layout(0, top, header.getMeasuredWidth(), top + height);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			drawChild(canvas, header, getDrawingTime());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		placeHeader();
		invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
