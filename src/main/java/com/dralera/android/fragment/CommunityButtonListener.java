/*
 * One click handler shared by the community screen's left and right buttons, which it tells apart
 * by view id. The left button opens LuntanActivity and the right opens ExperienceListActivity,
 * each followed by a community click log entry.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.ExperienceListActivity;
import com.dralera.android.activity.LuntanActivity;
import com.dralera.android.log.AppLogger;
import com.telvivia.tifenapp.R;

class CommunityButtonListener implements View.OnClickListener {
	final CommunityFragment fragment;

	CommunityButtonListener(CommunityFragment communityFragment) {
		fragment = communityFragment;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Clicks from views with any other id do nothing.
		if (id == R.id.button_left) {
			Intent intent = new Intent(fragment.getActivity(), LuntanActivity.class);
			fragment.startActivity(intent);
			AppLogger.logAction("community-behavior", "Click",
					"学霸帮帮忙");

		} else if (id == R.id.button_right) {

			Intent intent = new Intent(fragment.getActivity(), ExperienceListActivity.class);
			fragment.startActivity(intent);

			AppLogger.logAction("community-behavior", "Click",
					"经验叨逼叨");

		}
	}
}
