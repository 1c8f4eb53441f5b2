/*
 * Butter Knife click binding for the cropper's save control. The debouncing base class filters
 * rapid repeat clicks, then doClick forwards the clicked view to the activity's save method.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CropperSaveClickListener extends DebouncingOnClickListener {

		final CropperActivity$$ViewInjector injector;
		final CropperActivity activity;

		CropperSaveClickListener(CropperActivity$$ViewInjector viewInjector,
				final CropperActivity target) {
			injector = viewInjector;
			activity = target;
		}

		public void doClick(View view) {
			activity.save(view);
		}
	}
