/*
 * Runnable that hides an exercise activity's loading state unless the activity is finishing. It
 * hides the exercise content view and the owner's fragment, pops every back stack entry, then
 * calls changeOnPagerFragVisible(false). The activity and fragment come from the
 * ExerciseLoadingCallback that owns it.
 */
package com.dralera.android.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dralera.android.util.Logger2;

class HideLoadingRunnable implements Runnable {
	final ExerciseLoadingCallback owner;

	HideLoadingRunnable(ExerciseLoadingCallback callback) {
		owner = callback;
	}

	@Override
	public void run() {
		try {
			// Skipped while finishing so no fragment transaction is committed on a closing
			// activity.
			if (!this.owner.activity.isFinishing()) {
				Logger2.verbose("Hide LoadingFragment");
				this.owner.activity.exerciseView.getContent().setVisibility(View.GONE);
				FragmentManager localFragmentManager = this.owner.activity.getSupportFragmentManager();
				FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
				localFragmentTransaction
						.hide(this.owner.fragment).commit();
				FragmentManager localFragmentManager2 = this.owner.activity
						.getSupportFragmentManager();
				int i = 0;
				// The bound getBackStackEntryCount() is re-read on every pass, so the call count follows its current
				// value.
				while (i < localFragmentManager2.getBackStackEntryCount()) {
					localFragmentManager2.popBackStack();
					i += 1;
				}
				// Runs only after the hide and the pops have been requested, so the activity
				// updates its pager state last.
				this.owner.activity.changeOnPagerFragVisible(false);
			}
		} catch (Exception localException) {
			// Any failure along the way is printed and swallowed, leaving later steps undone.
			localException.printStackTrace();
		}
	}
}
