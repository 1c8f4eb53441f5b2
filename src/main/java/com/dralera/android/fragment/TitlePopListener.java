/*
 * The whole SubjectEntry is kept under the key as its Gson JSON string, so readers must parse it
 * back. The store is written before refreshBar runs.
 */
package com.dralera.android.fragment;

import com.dralera.android.cache.HashStore;
import com.dralera.android.entity.SubjectEntry;
import com.dralera.android.view.KemuPopupWindow;
import com.google.gson.Gson;

/**
 * A subject picked in CourseFragment's popup becomes the current textbook ("tongbu-title") and
 * the tabs are built again for it.
 */
class TitlePopListener implements KemuPopupWindow.OnKemuClickListener {
	final CourseFragment fragment;

	TitlePopListener(CourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onKemuClick(SubjectEntry entry) {
		HashStore.putValue("tongbu-title", new Gson().toJson(entry));
		fragment.refreshBar();
	}
}
