/*
 * Declarations only: implementors give the view and the pull height, and RefreshState names three
 * stages a pull can be in.
 */
package com.dralera.android.pullrefreshmechanism.base;

import android.view.View;

/**
 * A header or footer of a pull-to-refresh container: its view and how far it must be pulled.
 */
public interface PullRefreshLayout {

	enum RefreshState {
		PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	View getView();

	int getPullHeight();
}
