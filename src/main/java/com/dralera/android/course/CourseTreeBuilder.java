/*
 * Builder holding the last added node as the anchor for the next one.
 */
package com.dralera.android.course;

/**
 * Fills a CourseTree from nodes given in depth-first order with their levels: a node becomes a
 * child of the last node added one level above it.
 */
public class CourseTreeBuilder<T> {

	private final CourseTree<T> tree;
	private CourseNodeState<T> last;

	public CourseTreeBuilder(CourseTree<T> tree) {
		this.tree = tree;
	}

	/**
	 * A level deeper than the last node plus one, or a level below 0, is an error.
	 */
	public void addNode(T node, int level) {
		CourseNodeState<T> parent = last;
		// Climbs from the last node to the first one above the new level. After A(0), B(1), C(2),
		// adding D at 1 climbs past C and B to A.
		while (parent != null && parent.level >= level) {
			parent = parent.parent;
		}
		// Level 1 under a level 0 parent passes. A first node at level 1 has no parent and fails,
		// as does level 3 right after a level 1 node.
		if (level < 0 || (parent == null ? level != 0 : parent.level != level - 1)) {
			throw new IllegalArgumentException("Node " + node + " can't be added at level " + level);
		}
		last = tree.add(node, parent);
	}
}
