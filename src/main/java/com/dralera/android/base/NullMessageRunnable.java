/*
 * Runnable that puts one of two empty-list texts on a BaseQuestionFragment, chosen when it runs.
 */
package com.dralera.android.base;

/**
 * Shows the empty-list text: the "no more" one after a pull, the "nothing yet" one before.
 */
class NullMessageRunnable implements Runnable {
	final BaseQuestionFragment fragment;
	final String forNextPull;
	final String firstPull;

	NullMessageRunnable(BaseQuestionFragment fragment, String forNextPull, String firstPull) {
		this.fragment = fragment;
		this.forNextPull = forNextPull;
		this.firstPull = firstPull;
	}

	@Override
	public void run() {
		// RefreshListener sets initialized to true, so the text is chosen by the flag at run time,
		// not at construction.
		fragment.showMessage(fragment.initialized ? forNextPull : firstPull);
	}
}
