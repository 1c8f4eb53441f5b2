/*
 * Butter Knife click binding for the edit screen's submit control. After the debouncing base class
 * filters repeat clicks, doClick calls the activity's submit with the clicked view.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditSubmitClickListener extends DebouncingOnClickListener {

		final EditActivity$$ViewInjector injector;
		final EditActivity activity;

		EditSubmitClickListener(EditActivity$$ViewInjector viewInjector,
				final EditActivity target) {
			injector = viewInjector;
			activity = target;
		}

		public void doClick(View view) {
			activity.submit(view);
		}
	}
