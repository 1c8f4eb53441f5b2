/*
 * Implemented by CourseTree, where an unknown node throws.
 */
package com.dralera.android.course;

/**
 * Walks up a course tree: the parent of a node, or null for a top-level node.
 */
public interface CourseTreeNavigator<T> {

	T getParent(T node);
}
