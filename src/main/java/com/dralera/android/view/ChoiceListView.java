/*
 * Caps the list's measured height by replacing the height spec with AT_MOST two thirds of the
 * display height.
 */
package com.dralera.android.view;

import android.content.Context;
import android.widget.ListView;

/**
 * List of a choice dialog: as tall as its rows, but at most two thirds of the screen.
 */
public class ChoiceListView extends ListView {

	public ChoiceListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A 1920 px tall display gives 1280 px; the height spec from the parent is discarded.
		int maxHeight = getResources().getDisplayMetrics().heightPixels * 2 / 3;
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
	}
}
