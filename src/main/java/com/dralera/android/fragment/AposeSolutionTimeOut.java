/*
 * Writes state 0 into KemuUtil.solutionStatus for every tab name in
 * Prefers.FRAGMENT_INDEX_STRINGS.
 */
package com.dralera.android.fragment;

import com.dralera.android.KemuUtil;

/**
 * The answer state of LunTanFragment's pages.
 */
class AposeSolutionTimeOut {
	/** Every page goes back to state 0, the one shown before its list is fetched. */
	static void reSetSolutionStatus() {
		for (String tab : Prefers.FRAGMENT_INDEX_STRINGS) {
			KemuUtil.solutionStatus.put(tab, 0);
		}
	}
}
