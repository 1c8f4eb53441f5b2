/*
 * Back button handler for the edit screen. It only calls the activity's goBack.
 */
package com.dralera.android.activity;

import android.view.View;

class EditBackClickListener implements android.view.View.OnClickListener {

		final EditActivity activity;

		EditBackClickListener(EditActivity editactivity) {
			activity = editactivity;
		}

		public void onClick(View view) {
			activity.goBack();
		}
	}
