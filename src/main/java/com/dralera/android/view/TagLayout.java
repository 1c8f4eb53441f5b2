/*
 * setAdapter registers an observer, so each onChanged call rebuilds the children through populate:
 * one bound view per position, up to the cap. Measuring and layout share flow, which walks the
 * children in order and starts a new row when the next one would pass the right padding; measure
 * uses flow only for the height, and layout uses it to place the children. A tapped child's index
 * is its adapter position.
 */
package com.dralera.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out the adapter's tags (at most getMaxItemCount()) left to right in rows that wrap at the
 * width, and reports a tapped tag to the listener.
 */
public class TagLayout extends ViewGroup implements View.OnClickListener {

	private TagAdapter adapter;
	private OnItemSelectListener listener;
	private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onChanged() {
			populate();
		}
	};

	public TagLayout(Context context) {
		super(context);
	}

	public void setAdapter(TagAdapter adapter) {
		// The old adapter's observer is removed first, so that adapter can no longer rebuild this
		// layout.
		if (this.adapter != null) {
			this.adapter.unregisterAdapterDataObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerAdapterDataObserver(observer);
		populate();
	}

	public void setOnTagClickListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	private void populate() {
		removeAllViews();
		// Example: 12 items with a cap of 8 show 8 tags.
		int count = Math.min(adapter.getItemCount(), adapter.getMaxItemCount());
		for (int i = 0; i < count; i++) {
			RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(i));
			adapter.bindViewHolder(holder, i);
			holder.itemView.setOnClickListener(this);
			addView(holder.itemView);
		}
	}

	@Override
	public void onClick(View v) {
		int position = indexOfChild(v);
		if (listener != null) {
			listener.onItemSelected(position, adapter.getItem(position));
			listener.onItemClick(position, adapter.getItem(position));
		}
	}

	/** Places (or only measures) the children in wrapping rows; returns the height used. */
	private int flow(int width, boolean place) {
		int hSpacing = adapter == null ? 0 : adapter.getHorizontalSpacing();
		int vSpacing = adapter == null ? 0 : adapter.getVerticalSpacing();
		int right = width - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// The first child of a row never wraps, so a child wider than the row gets a row of
			// its own and overflows it.
			if (x > getPaddingLeft() && x + w > right) {
				x = getPaddingLeft();
				y += rowHeight + vSpacing;
				rowHeight = 0;
			}
			if (place) {
				child.layout(x, y, x + w, y + h);
			}
			x += w + hSpacing;
			rowHeight = Math.max(rowHeight, h);
		}
		// Example: rows 40 and 30 high with vSpacing 10 and no padding give 40 + 10 + 30 = 80.
		return y + rowHeight + getPaddingBottom();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// resolveSize lets an exact or smaller parent bound override the flowed height.
		setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		flow(r - l, true);
	}
}
