/*
 * Callbacks that SwipeGestureListener invokes when it recognises a horizontal fling.
 */
package com.dralera.android.web;

public interface SwipeListener{
	void onSwipeRight();
	void onSwipeLeft();
}
