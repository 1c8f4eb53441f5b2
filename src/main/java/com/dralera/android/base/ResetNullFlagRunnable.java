/*
 * Clears nullMessageShown on the fragment when run; it reads and sets nothing else.
 */
package com.dralera.android.base;

/**
 * Lets the empty-list text show again.
 */
class ResetNullFlagRunnable implements Runnable {
	final BaseQuestionFragment fragment;

	ResetNullFlagRunnable(BaseQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.nullMessageShown = false;
	}
}
