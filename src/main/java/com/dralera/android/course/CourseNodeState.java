/*
 * Per-node record kept by CourseTree; the tree sets the expanded flag and fills the children.
 */
package com.dralera.android.course;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One node of a CourseTree: its data, level (0 for top-level nodes), parent, children and
 * whether it is open. Saved with the tree, so it is serializable.
 */
public class CourseNodeState<T> implements Serializable {

	final T data;
	final int level;
	final CourseNodeState<T> parent;
	/**
	 * Filled by CourseTree.add in insertion order, which is also the display order.
	 */
	final List<CourseNodeState<T>> children = new ArrayList<CourseNodeState<T>>();
	/**
	 * Starts false, so a new node shows closed.
	 */
	boolean expanded;

	CourseNodeState(T data, int level, CourseNodeState<T> parent) {
		this.data = data;
		this.level = level;
		this.parent = parent;
	}

	public int getLevel() {
		return level;
	}

	public boolean isExpandable() {
		// A node counts as expandable only once it has children, so a leaf is never expandable
		// even if expanded is set.
		return !children.isEmpty();
	}

	public boolean hasChildren() {
		return isExpandable();
	}

	public boolean isExpanded() {
		return expanded;
	}

	public T getTag() {
		return data;
	}

	public T getData() {
		return data;
	}
}
