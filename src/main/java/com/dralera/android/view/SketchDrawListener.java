/*
 * Only onCloseSketch is replaced; it calls exitSketchMode on the layout given at construction,
 * while the superclass receives null in place of its first argument.
 */
package com.dralera.android.view;

import com.dralera.android.base.ThemedActivity;

/**
 * SketchEventHandler for ExerciseLayout2: saves the same way, closing leaves its sketch mode.
 */
class SketchDrawListener extends SketchEventHandler {
	final ExerciseLayout2 layout;

	SketchDrawListener(ExerciseLayout2 layout, ThemedActivity host) {
		super(null, host);
		this.layout = layout;
	}

	@Override
	public void onCloseSketch() {
		layout.exitSketchMode();
	}
}
