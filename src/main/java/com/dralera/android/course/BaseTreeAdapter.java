/*
 * Adapts a CourseTree to an Android list so each visible node becomes a row whose indentation,
 * flag marker and content depend on the node's state. The tree supplies the row count, the node at
 * each position and each node's expansion state, and it receives the list's data-set observers so
 * its changes reach the view. getView inflates or recycles a wrapper row, and bindView fills it;
 * subclasses build and rebind the inner content through the two abstract hooks. Clicks come back
 * through toggleNode, which expands or collapses a node. The first level-0 row also measures a
 * line margin once and hands it to the tree view.
 */
package com.dralera.android.course;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.dralera.android.util.Logger2;
import com.telvivia.tifenapp.R;

@SuppressLint("NewApi")
public abstract class BaseTreeAdapter<T> extends BaseAdapter implements
		ListAdapter {

	/**
	 * Source of the visible node list and of each node's state; every position-based method reads
	 * through it.
	 */
	private final CourseTree<T> provider;

	private final LayoutInflater inflater;

	/**
	 * Number of distinct row levels, returned as the view type count; levels must cover every node
	 * level because a node's level is its view type.
	 */
	private final int levels;

	/**
	 * Indent unit in pixels per level; it only grows, being kept at the widest expand or collapse
	 * icon seen.
	 */
	private int iconWidth = 0;

	private boolean indentFirst;

	private int indentStep = 0;

	private final android.view.View.OnClickListener clickListener = new NodeClickListener(
			this);

	private Drawable expandIcon;

	private Drawable collapseIcon;

	private Drawable leafIcon;

	private final Drawable backgroundDrawable;

	private final Activity activity;

	protected CourseTree<T> getProvider() {
		return provider;
	}

	/**
	 * Only expandable nodes react: an expanded node is collapsed and any other is expanded, and
	 * the tree is left to report the change to its observers.
	 */
	protected void toggleNode(T node) {
		CourseNodeState<T> treeNode = provider.getState(node);
		if (treeNode.isExpandable()) {
			if (treeNode.isExpanded()) {
				provider.collapse(node);
			} else {
				provider.expand(node);
			}
		}
	}

	public BaseTreeAdapter(Activity activity, CourseTree<T> provider, int levels) {
		this.activity = activity;
		this.provider = provider;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.levels = levels;
		expandIcon = null;
		collapseIcon = null;
		leafIcon = null;
		backgroundDrawable = activity.getResources().getDrawable(
				R.drawable.tree_backdrawable);

	}
	
	public Activity getActivity() {
		return activity;
	}

	/**
	 * Takes the maximum of the current width and each set icon's intrinsic width, so icons 24 and
	 * 32 wide leave iconWidth at 32 even if set in either order.
	 */
	private void updateIconWidth() {
		if (collapseIcon != null) {
			iconWidth = Math.max(getIconWidth(),
					collapseIcon.getIntrinsicWidth());
		}
		if (expandIcon != null) {
			iconWidth = Math
					.max(getIconWidth(), expandIcon.getIntrinsicWidth());
		}
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Observers go to the tree, not to BaseAdapter, so the tree's own notifications drive list
		// refreshes; null is ignored.
		if (observer != null) {
			this.provider.registerObserver(observer);
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			this.provider.unregisterObserver(observer);
		}
	}

	@Override
	public int getCount() {
		return this.provider.getCount();
	}

	@Override
	public Object getItem(int p) {
		return getNode(p);
	}

	/**
	 * Indexes straight into the tree's node list, so p must lie within getCount().
	 */
	public T getNode(int p) {
		return this.provider.getNodes().get(p);
	}

	public CourseNodeState<T> getTreeNode(int p) {
		return provider.getState(getNode(p));
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}

	@Override
	public int getItemViewType(int p) {
		// Using the level as the view type means a recycled row always comes from a node of the
		// same level.
		return getTreeNode(p).getLevel();
	}

	@Override
	public int getViewTypeCount() {
		// A level count below 1 would give the list no valid view type, so it logs and falls back
		// to one type.
		if (this.levels < 1) {
			Logger2.error("Error !!! numberOfLevels is " + this.levels);
			return 1;
		}
		return this.levels;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public boolean isEnabled(int p) {
		return true;
	}
	
	public boolean isSelectable(int p) {
		return false;
	}
	
	public boolean isCourseFlagged(int p) {
		return false;
	}
	
	@Override
	public final View getView(int p, View convertView, ViewGroup parent) {

        Logger2.debug("Creating a view based on " + convertView + " with position "+ p);
        CourseNodeState<T> n = getTreeNode(p);

        // New rows get a wrapper from the layout plus fresh content from the subclass, which
        // bindView must add into the frame.
        if (convertView == null) {
        	Logger2.debug("Creating the view a new");
        	ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.tree_list_item_wrapper, null);
        	if (isCourseFlagged(p)) {
        		vg.findViewById(R.id.course_flag).setVisibility(View.VISIBLE);
        	}
        	else {
        		vg.findViewById(R.id.course_flag).setVisibility(View.GONE);
        	}
            View content = newContentView(n);
            return bindView(vg, content, n, true);
        }
        else {
        	Logger2.debug("Reusing the view");
            ViewGroup vg = (ViewGroup) convertView;
            
            FrameLayout layout = (FrameLayout) vg.findViewById(R.id.tree_desc);
            View oldContent = layout.getChildAt(0);
        	// Visibility is set in both branches because a recycled row keeps whatever flag state
        	// its last position left.
        	if (isCourseFlagged(p)) {
        		vg.findViewById(R.id.course_flag).setVisibility(View.VISIBLE);
        	}
        	else {
        		vg.findViewById(R.id.course_flag).setVisibility(View.GONE);
        	}

            // The content put into the frame on first binding is its first child, so it is rebound
            // in place and passed with push false to avoid adding it to the frame again.
            bindContentView(oldContent, n);

            return bindView(vg, oldContent, n, false);
        }
	}

	/**
	 * Set by the owning list so the line-margin listener can pass the measured margin to it; left
	 * null, the margin is only stored here.
	 */
	TreeViewList treeView;
	
	public void setTreeView(TreeViewList treeView) {
		this.treeView = treeView;
	}
	
	/**
	 * Written by LineMarginListener: the flag stays true after the first measurement, so the
	 * margin is computed once per adapter.
	 */
	boolean lineMarginReady = false;
	int lineMargin;
	public final ViewGroup bindView(ViewGroup vg, View content,
			CourseNodeState<T> n, boolean push) {
		
		// Only level-0 rows get the background and a visible icon; since view types follow levels,
		// these settings never reach recycled rows of other levels.
		if (n.getLevel() == 0) {
			View root = vg.findViewById(R.id.root);
    		// setBackground exists only from API 16, so older releases use the older
    		// setBackgroundDrawable call.
    		if (Build.VERSION.SDK_INT > 15) {
    			root.setBackground(backgroundDrawable);
    		}
    		else
    		{
    			root.setBackgroundDrawable(backgroundDrawable);
    		}
    		ImageView icon = (ImageView) content.findViewById(R.id.tree_icon);
    		icon.setVisibility(View.VISIBLE);
    		ViewTreeObserver observer = icon.getViewTreeObserver();
    		// The previous listener is kept in the icon's tag and removed before a new one is
    		// added, so a recycled row never holds two layout listeners.
    		Object oldListener = icon.getTag(R.id.tree_icon);
    		if (oldListener != null) {
    			observer.removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) oldListener);
    		}
    		LineMarginListener marginListener = new LineMarginListener(this, icon);
    		icon.setTag(R.id.tree_icon, marginListener);
    		observer.addOnGlobalLayoutListener(marginListener);
    	}

		// Left padding is rebuilt from the right padding plus the indent, so rebinding does not
		// accumulate; right padding 8, level 2, icon width 20 and no first indent give 48.
		content.setPadding(content.getPaddingRight() + getIndent(n),
				content.getPaddingTop(), content.getPaddingRight(),
				content.getPaddingBottom());

		// Both the row and the frame carry the node's tag so a click handler can read the node
		// back from the view.
		vg.setTag(n.getTag());
		FrameLayout layout = (FrameLayout)vg.findViewById(R.id.tree_desc);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		if (push) {
			layout.addView(content, params);
		}
		layout.setTag(n.getTag());

		return vg;
	}

	protected int getIndent(CourseNodeState<T> node) {
		final int iw = getIconWidth();
		// With indentFirst, level-0 nodes are already indented by one icon width, shifting every
		// level by one step.
		return (node.getLevel() + (indentFirst ? 1 : 0)) * iw;
	}

	public void setIndentStep(int s) {
		this.indentStep = s;
	}

	public void setExpandIcon(Drawable d) {
		this.expandIcon = d;
		updateIconWidth();
	}

	public void setCollapseIcon(Drawable d) {
		this.collapseIcon = d;
		updateIconWidth();
	}

	public void setIconWidth(int width) {
		this.iconWidth = width;
		updateIconWidth();
	}

	public void setLeafIcon(Drawable d) {
		this.leafIcon = d;
	}

	public void setIndentFirst(boolean i) {
		this.indentFirst = i;
	}

	public void refreshData() {
		this.provider.refresh();
	}

	private int getIconWidth() {
		return iconWidth;
	}

	public void onNodeClicked(View v, Object tag) {
		// The tag is cast unchecked to the node type, so it must be the node object handed to
		// toggleNode.
		toggleNode((T) tag);
	}

	/**
	 * Called only for new rows; the returned view must contain the tree_icon image, which bindView
	 * looks up for level-0 nodes.
	 */
	public abstract View newContentView(CourseNodeState<T> treeNode);

	public abstract View bindContentView(View content, CourseNodeState<T> treeNode);

}
