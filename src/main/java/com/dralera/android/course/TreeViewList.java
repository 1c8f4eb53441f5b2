/*
 * ListView that forwards row taps to its BaseTreeAdapter and paints a vertical connector line
 * under the rows.
 */
package com.dralera.android.course;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List view of a BaseTreeAdapter. A tap on a row goes to the adapter's onNodeClicked with the
 * row's node, except on an open node while the list is not collapsible. A vertical tree line is
 * drawn under the rows at the line margin, a screen x set by the adapter once its first icon is
 * laid out.
 */
public class TreeViewList extends ListView implements AdapterView.OnItemClickListener {

	private BaseTreeAdapter<?> treeAdapter;
	private boolean collapsible = true;
	private int lineMargin = -1;
	private final Paint linePaint = new Paint();
	/**
	 * Reused on every draw to take the view's screen position without allocating.
	 */
	private final int[] location = new int[2];

	public TreeViewList(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(0xffd9d9d9);
		// A stroke width of one density unit is one dp on any screen.
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		setOnItemClickListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The adapter must be a BaseTreeAdapter, or this cast throws ClassCastException.
		treeAdapter = (BaseTreeAdapter<?>) adapter;
		super.setAdapter(adapter);
	}

	public void setCollapsible(boolean collapsible) {
		this.collapsible = collapsible;
	}

	public void setLineMargin(int margin) {
		lineMargin = margin;
		invalidate();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With collapsible false, a tap on an open node is ignored, so an open branch can't be
		// closed from the list.
		if (treeAdapter != null && (collapsible || !treeAdapter.getTreeNode(position).isExpanded())) {
			treeAdapter.onNodeClicked(view, treeAdapter.getNode(position));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (lineMargin >= 0 && getChildCount() > 0) {
			getLocationOnScreen(location);
			// Converts the screen x to view x: margin 120 with the list at screen x 20 draws at
			// 100.
			float x = lineMargin - location[0];
			canvas.drawLine(x, 0, x, getChildAt(getChildCount() - 1).getBottom(), linePaint);
		}
		// Drawing the line before the children puts it under the rows.
		super.dispatchDraw(canvas);
	}
}
