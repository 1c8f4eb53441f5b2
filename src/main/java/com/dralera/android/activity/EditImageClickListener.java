/*
 * Butter Knife click binding for the edit screen's image control. After the debouncing base class
 * filters repeat clicks, doClick opens the activity's image chooser.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditImageClickListener extends DebouncingOnClickListener {

		final EditActivity$$ViewInjector injector;
		final EditActivity activity;

		EditImageClickListener(EditActivity$$ViewInjector viewInjector,
				final EditActivity target) {
			injector = viewInjector;
			activity = target;
		}

		public void doClick(View view) {
			activity.imageChooser(view);
		}
	}
