/*
 * Package-private; SketchCanvas calls onSaveSketch for its save button and onCloseSketch from
 * finishSketch.
 */
package com.dralera.android.view;

/**
 * Buttons of a SketchCanvas: save the sketch, close the sketch.
 */
interface SketchListener {
	void onSaveSketch();

	void onCloseSketch();
}
