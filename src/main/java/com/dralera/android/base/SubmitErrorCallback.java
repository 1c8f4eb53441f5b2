/*
 * Passes the report dialog's fields bundle to submitError; it returns null instead of a
 * transformed bundle.
 */
package com.dralera.android.base;

import android.os.Bundle;

class SubmitErrorCallback implements BundleTransformer {

	final BaseExerciseActivity activity;

	SubmitErrorCallback(BaseExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public Bundle transform(Bundle bundle) {
		activity.submitError(bundle);
		return null;
	};

}
