/*
 * Index i holds the title of page i, so the order matters.
 */
package com.dralera.android.fragment;

/**
 * The titles of LunTanFragment's pages, in page order.
 */
class Prefers {
	static final String[] FRAGMENT_INDEX_STRINGS = { "最新", "待解决", "最热门" };
}
