/*
 * Only passes its three arguments to LinearLayoutManager and adds no behaviour of its own, so it
 * lays out exactly like its parent.
 */
package com.dralera.widget.support;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The study list's layout manager: a LinearLayoutManager under the name the study tab uses.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

	public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}
}
