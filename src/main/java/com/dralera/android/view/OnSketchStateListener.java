/*
 * Callback that reports whether a sketch surface holds strokes.
 */
package com.dralera.android.view;

public interface OnSketchStateListener {
	public void onStrokeStateChanged(boolean hasStrokes);
}
