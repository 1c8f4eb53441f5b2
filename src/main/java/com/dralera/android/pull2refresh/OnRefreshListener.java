/*
 * Both methods default to doing nothing, so an implementor overrides only the one it needs and can
 * ignore the other.
 */
package com.dralera.android.pull2refresh;

/**
 * Called when a pull was released far enough. Implementors use one of the two names;
 * PullToRefreshBase calls both.
 */
public interface OnRefreshListener {

	default void onRefresh(PullDirection direction) {
	}

	default void onPull(PullDirection direction) {
	}
}
