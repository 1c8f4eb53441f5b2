/*
 * Posted task that sets the layout's collect flag from whether the current questionId is collected
 * for the activity's subject.
 */
package com.dralera.android.base;

import com.dralera.android.proxy.CollectionProxy;

class RefreshCollectTask implements Runnable {

	final BaseExerciseActivity activity;

	RefreshCollectTask(BaseExerciseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mainView.setCollectFlag(CollectionProxy
				.isCollectionItemExisting(activity.questionId,
						activity.getSubject()));
	}

}
