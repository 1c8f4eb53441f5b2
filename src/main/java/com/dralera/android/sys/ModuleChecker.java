/*
 * Keeps the picked grade subject in HashStore as a code under one key, and turns that code into a
 * display label through KemuParser when it is read back. It also formats the current date so that
 * two days can be compared.
 */
package com.dralera.android.sys;

import com.dralera.android.KemuParser;
import com.dralera.android.cache.HashStore;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The subject picked on the grade settings screen and today's date, which the course screen
 * compares to notice a new day. The arts/science track itself is SubjectHelper's.
 */
public class ModuleChecker {
	private static final String GRADE_SUBJECT_KEY = "grade_subject";

	/** The label of the picked subject (e.g. 数学), or null when none is picked. */
	public static String getCurrentSubject() {
		String code = HashStore.getValue(GRADE_SUBJECT_KEY);
		// The stored value is a code, not a label, so the label is looked up on every read; a null
		// code skips the lookup.
		return code == null ? null : KemuParser.getSubjectLabel(code);
	}

	/** Stores a subject code such as "gaozhongshuxue". */
	public static void saveCurrentGradeSubject(String code) {
		HashStore.putValue(GRADE_SUBJECT_KEY, code);
	}

	/** Today as "yyyy-MM-dd". */
	public static String getSysDate() {
		// Uses the device's default time zone, so two calls on the same local day give equal
		// strings.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
