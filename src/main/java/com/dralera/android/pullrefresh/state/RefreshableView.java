/*
 * Marker type with no methods, implemented by PullToRefreshView.
 */
package com.dralera.android.pullrefresh.state;

public interface RefreshableView {
}
