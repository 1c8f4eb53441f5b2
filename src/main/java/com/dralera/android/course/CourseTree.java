/*
 * Keeps the node states in a list of roots plus a map from node to state, and builds the visible
 * list lazily in getNodes. Every change goes through refresh, which drops the cached list and
 * notifies the observers, so the next getNodes call rebuilds it. Nodes are map keys, so T needs
 * consistent equals and hashCode, and each node may appear only once.
 */
package com.dralera.android.course;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An expandable tree of nodes (filled by CourseTreeBuilder) and the list of the nodes that show:
 * the top-level nodes and the children of open nodes whose ancestors are all open. Every change
 * tells the registered observers, such as the list view of a BaseTreeAdapter. The tree with its
 * open/closed state is serializable; the observers are not kept.
 */
public class CourseTree<T> implements Serializable, CourseTreeNavigator<T> {

	private final List<CourseNodeState<T>> roots = new ArrayList<CourseNodeState<T>>();
	/**
	 * Lookup by node for getState; it holds every node, open or hidden.
	 */
	private final Map<T, CourseNodeState<T>> states = new HashMap<T, CourseNodeState<T>>();
	/**
	 * Cache rebuilt by getNodes after refresh; being transient, a deserialized tree rebuilds it on
	 * first use.
	 */
	private transient List<T> visible;
	/**
	 * Created on the first registration; being transient, observers must register again after
	 * deserialization.
	 */
	private transient DataSetObservable observable;

	CourseNodeState<T> add(T node, CourseNodeState<T> parent) {
		// Duplicates are refused before any change, so the tree stays as it was.
		if (states.containsKey(node)) {
			throw new IllegalArgumentException("Node " + node + " is already in the tree");
		}
		CourseNodeState<T> state = new CourseNodeState<T>(node, parent == null ? 0 : parent.level + 1, parent);
		(parent == null ? roots : parent.children).add(state);
		states.put(node, state);
		// Each add notifies the observers, so building a tree of n nodes notifies n times.
		refresh();
		return state;
	}

	/** The state of a node of this tree; an unknown node is an error. */
	public CourseNodeState<T> getState(T node) {
		CourseNodeState<T> state = states.get(node);
		if (state == null) {
			throw new IllegalArgumentException("Node " + node + " is not in the tree");
		}
		return state;
	}

	public CourseNodeState<T> getNodeState(T node) {
		return getState(node);
	}

	@Override
	public T getParent(T node) {
		CourseNodeState<T> parent = getState(node).parent;
		return parent == null ? null : parent.data;
	}

	/** The nodes that show, in display order. */
	public List<T> getNodes() {
		// A list obtained before a refresh keeps the old contents, because refresh replaces the
		// cache instead of clearing it.
		if (visible == null) {
			visible = new ArrayList<T>();
			addVisible(roots);
		}
		return visible;
	}

	private void addVisible(List<CourseNodeState<T>> nodes) {
		for (CourseNodeState<T> n : nodes) {
			visible.add(n.data);
			// Example: A open with children B and C, and B closed with child D, gives A, B, C; D
			// stays hidden until B opens.
			if (n.expanded) {
				addVisible(n.children);
			}
		}
	}

	public int getCount() {
		return getNodes().size();
	}

	/** Opens the node, so its children show while its ancestors are open. */
	public void expand(T node) {
		getState(node).expanded = true;
		refresh();
	}

	/** Closes the node; its children hide, and keep their own state for the next opening. */
	public void collapse(T node) {
		getState(node).expanded = false;
		refresh();
	}

	/** Opens the node and the nodes above it, so its children show. */
	public void expandChildren(T node) {
		// Walks from the node up to the root, so opening a deep node also makes the node itself
		// reachable.
		for (CourseNodeState<T> n = getState(node); n != null; n = n.parent) {
			n.expanded = true;
		}
		refresh();
	}

	/** Closes the node and every node below it; null closes the whole tree. */
	public void collapseChildren(T node) {
		if (node == null) {
			// Null is the only input that reaches the roots; any other unknown node throws in
			// getState.
			setCollapsed(roots);
		} else {
			CourseNodeState<T> state = getState(node);
			state.expanded = false;
			setCollapsed(state.children);
		}
		refresh();
	}

	private void setCollapsed(List<CourseNodeState<T>> nodes) {
		for (CourseNodeState<T> n : nodes) {
			n.expanded = false;
			setCollapsed(n.children);
		}
	}

	/** Rebuilds the shown list and tells the observers. */
	public void refresh() {
		// Dropping the cache instead of rebuilding it defers the work to the next getNodes.
		visible = null;
		if (observable != null) {
			observable.notifyChanged();
		}
	}

	public void registerObserver(DataSetObserver observer) {
		if (observable == null) {
			observable = new DataSetObservable();
		}
		observable.registerObserver(observer);
	}

	public void unregisterObserver(DataSetObserver observer) {
		if (observable != null) {
			observable.unregisterObserver(observer);
		}
	}
}
