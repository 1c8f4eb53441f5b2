package com.dralera.android;

import java.util.HashMap;

/**
 * The current exercise subject and the subject tabs of the forum, whose titles are the names of
 * the user's subjects in stage order. Codes and labels are KemuParser's.
 */
public class KemuUtil {
	/** Per-tab answer state of the forum lists; emptied when the subject changes. */
	public static final HashMap<String, Integer> solutionStatus = new HashMap<String, Integer>();

	/** The code of the current exercise subject, e.g. "gaozhongshuxue". */
	public static String getCurrentKemu() {
		return LibSettings.getExerciseKemu().getCode();
	}

	public static int getKemuCount() {
		return LibSettings.stageHandler.getSubjects(false).size();
	}

	public static String getKemuTitle(int index) {
		return LibSettings.stageHandler.getSubjects(false).valueAt(index).getName();
	}

	/** The tab index of a subject title, or -1. */
	public static int indexOfTitle(String title) {
		for (int i = 0; i < getKemuCount(); i++) {
			if (getKemuTitle(i).equals(title)) {
				return i;
			}
		}
		return -1;
	}
}
