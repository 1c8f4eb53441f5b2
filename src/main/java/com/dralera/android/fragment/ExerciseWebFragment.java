/*
 * Exposes the inherited web view's back stack so the host can go back within the page.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

/**
 * The exercise page in a fragment for ExerciseContainerActivity: ExerciseFragment's page, with the
 * web view's own history for going back inside the page.
 */
public class ExerciseWebFragment extends ExerciseFragment {

	public static ExerciseWebFragment newInstance(Bundle pageParams) {
		ExerciseWebFragment fragment = new ExerciseWebFragment();
		fragment.setArguments(pageParams);
		return fragment;
	}

	/**
	 * False while the web view does not exist yet, so callers can check before going back.
	 */
	public boolean canGoBackInWeb() {
		return webView != null && webView.canGoBack();
	}

	/**
	 * Does not check for null, so call it only after canGoBackInWeb returned true.
	 */
	public void goBackInWeb() {
		webView.goBack();
	}
}
