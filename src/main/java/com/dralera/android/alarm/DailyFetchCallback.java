/*
 * Receives the daily fetch result. A null bundle stops the service, and any other bundle rechecks
 * the daily data with fetching disabled. It always returns null.
 */
package com.dralera.android.alarm;

import android.os.Bundle;

import com.dralera.android.base.BundleTransformer;

class DailyFetchCallback implements BundleTransformer {

	final AlarmService	service;

	DailyFetchCallback(AlarmService service) {
		this.service = service;
	}

	@Override
	public Bundle transform(Bundle b) {
		if (b == null) {
			service.stopAlarm();
		} else {
			service.checkDailyQuestions(false);
		}
		return null;
	}
}
