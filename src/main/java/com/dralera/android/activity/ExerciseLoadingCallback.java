/*
 * Bundle transformer used while exercises load. transform ignores its input, posts a
 * HideLoadingRunnable built from this callback (which carries the activity and loading fragment),
 * and returns null instead of a bundle.
 */
package com.dralera.android.activity;

import android.os.Bundle;

import com.dralera.android.base.BundleTransformer;
import com.dralera.android.fragment.LoadingFragment;

class ExerciseLoadingCallback implements BundleTransformer {
	final ExerciseActivity activity;
	final LoadingFragment fragment;

	ExerciseLoadingCallback(ExerciseActivity exerciseactivity,
			LoadingFragment loadingfragment) {
		activity = exerciseactivity;
		fragment = loadingfragment;
	}

	@Override
	public Bundle transform(Bundle bundle) {
		activity.post(new HideLoadingRunnable(this));
		return null;
	}
}
