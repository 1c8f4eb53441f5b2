/*
 * A BaseExpandableListAdapter that holds the TreeView it serves and adds configureHeader, which
 * TreeView's placement pass calls with alpha 1 each time it pins a group's title.
 */
package com.dralera.android.view.tree;

import android.view.View;
import android.widget.BaseExpandableListAdapter;

/**
 * Adapter of a TreeView: groups and children as in an ExpandableListView, plus filling the pinned
 * header with a group's title.
 */
public abstract class TreeBaseAdapter extends BaseExpandableListAdapter {

	protected final TreeView treeView;

	public TreeBaseAdapter(TreeView treeView) {
		this.treeView = treeView;
	}

	/** Shows group groupPosition in the pinned header view, at alpha (1 = opaque). */
	public abstract void configureHeader(View header, int groupPosition, int alpha);
}
