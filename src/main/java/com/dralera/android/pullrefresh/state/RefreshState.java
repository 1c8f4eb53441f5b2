/*
 * The three phases of a pull-to-refresh gesture: pulling, ready to release, and refreshing.
 */
package com.dralera.android.pullrefresh.state;

public enum RefreshState {
    PULL_TO_REFRESH,
    RELEASE_TO_REFRESH,
    REFRESHING
}
