package com.dralera.android;

import android.util.SparseArray;

import com.dralera.android.entity.Subject;
import com.telvivia.tifenapp.R;

/**
 * App-wide data of the older screens: the stage's subjects as arrays. User data, answer records
 * and question indexes live in the database and are read there on every use, so the reload calls
 * have nothing to refresh.
 */
public class AppData {
	public static final AppData instance = new AppData();

	/** Every subject of the stage. */
	public Subject[] getAllSubjects() {
		return toArray(LibSettings.stageHandler.getSubjects(true));
	}

	/** The subjects of the user's track (arts or science). */
	public Subject[] getVisibleSubjects() {
		return toArray(LibSettings.stageHandler.getSubjects(false));
	}

	private static Subject[] toArray(SparseArray<Subject> subjects) {
		Subject[] array = new Subject[subjects.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = subjects.valueAt(i);
		}
		return array;
	}

	/** The indicator ids of the first-run guide's pages, one page each (PageFragment). */
	public int[] getGuidePages() {
		return new int[] { R.id.point1, R.id.point2, R.id.point3 };
	}

	public void refresh() {
	}

	public void reloadRecords() {
	}

	public void reloadIndexes() {
	}
}
