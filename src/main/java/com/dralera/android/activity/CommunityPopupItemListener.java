package com.dralera.android.activity;

import android.support.v4.app.Fragment;

import com.dralera.android.LibSettings;
import com.dralera.android.fragment.CommunityModuleFragment;
import com.dralera.android.view.OnPopupItemClickListener;
import com.dralera.android.view.SubjectSelectListener;

/**
 * A picked name becomes the title and the remembered tag, and every page reloads its questions
 * for it.
 */
class CommunityPopupItemListener implements OnPopupItemClickListener, SubjectSelectListener {
	final CommunityActivity activity;

	CommunityPopupItemListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPopupItemClick(int position, String item) {
		activity.currentTitle = item;
		activity.tv_title.setText(item);
		LibSettings.setLastTag(item);
		for (int i = 0; i < activity.pagerAdapter.getCount(); i++) {
			Fragment page = activity.pagerAdapter.getItem(i);
			if (page.getView() != null) {
				((CommunityModuleFragment) page).setTag(item);
			}
		}
	}

	@Override
	public void onSubjectSelected(String subjectName) {
		onPopupItemClick(-1, subjectName);
	}
}
