/*
 * Stores and reads study-screen choices in one shared preference file, each under a key built from
 * a fixed prefix plus a scope such as the current subject, stage, root id or parent id. The file
 * is opened lazily once and cached in a static field, and every setter writes with apply, so
 * saving is asynchronous. Several keys depend on other stored values: the exercise subject is
 * scoped by stage and subject, the module by the stored exercise subject, and the knowledge point
 * by the stored module, so changing an earlier choice changes which later entries are read.
 */
package com.dralera.android.course;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dralera.android.LibSettings;
import com.dralera.android.sys.catalog.SubjectHelper;

/**
 * 一些和学习主页相关的上下文参数
 */
public class LearningPrefs {

	private static SharedPreferences teachingMaterialPrefs;

	/**
	 * Opens the file in mode 0, private to the app, on first use and reuses the same instance
	 * afterwards.
	 */
	private static SharedPreferences prefs() {
		if (teachingMaterialPrefs == null) {
			teachingMaterialPrefs = LibSettings.getContext()
					.getSharedPreferences("lib-setting", 0);
		}
		return teachingMaterialPrefs;
	}

	private final static String K_TAG_TEACHING_MATERIAL = "s-tag-teaching-material-key";
	
	public static String getTeachingMaterial(String subject)
	{
		// Keyed per subject, so each subject remembers its own material id; null when nothing was
		// saved.
		return prefs().getString(K_TAG_TEACHING_MATERIAL + subject, null);
	}
	
	public static void setTeachingMaterial(String subject, String materialId)
	{
		Editor e = prefs().edit();
		e.putString(K_TAG_TEACHING_MATERIAL + subject, materialId);
		e.apply();
	}

	private final static String K_TAG_ROOT_ID = "s-tag-root-id-key";

	public static String getRootId() {
		// The key uses the subject current at call time, so the same call returns different ids
		// after the subject changes.
		return prefs().getString(K_TAG_ROOT_ID + SubjectHelper.getSubject(), null);
	}

	public static void setRootId(String rootId) {
		Editor e = prefs().edit();
		e.putString(K_TAG_ROOT_ID + SubjectHelper.getSubject(), rootId);
		e.apply();
	}

	private final static String K_TAG_REVIEW_ROOT= "s-tag-review_root-id-key";

	public static void setReviewRootId(String reviewRootId) {
		Editor e = prefs().edit();
		e.putString(K_TAG_REVIEW_ROOT+ SubjectHelper.getSubject(), reviewRootId);
		e.apply();
	}

	private final static String K_TAG_PID = "s-tag-parent-id-key";

	/**
	 * Parent ids are stored per root id and child ids per parent id, letting a path be restored
	 * one level at a time.
	 */
	public static String getParentId(String rootId) {
		return prefs().getString(K_TAG_PID + rootId, null);
	}

	public static void setParentId(String rootId, String pid) {
		Editor e = prefs().edit();
		e.putString(K_TAG_PID + rootId, pid);
		e.apply();
	}

	private final static String K_TAG_ID = "s-tag-id-key";

	public static String getId(String pid) {
		return prefs().getString(K_TAG_ID + pid, null);
	}

	public static void setId(String pid, String id) {
		Editor e = prefs().edit();
		e.putString(K_TAG_ID + pid, id);
		e.apply();
	}

	private final static String K_TAG_EXERCISE_KEMU = "s-tag-exercise-kemu-key";

	public static String getExerciseSubject() {
		// Scoped by both stage and subject; when unset, a fixed default subject name is returned
		// instead of null.
		return prefs().getString(
				K_TAG_EXERCISE_KEMU + LibSettings.getStage() + SubjectHelper.getSubject(),
				"数学");
	}

	public static void setExerciseSubject(String kemu) {
		Editor e = prefs().edit();
		e.putString(K_TAG_EXERCISE_KEMU + LibSettings.getStage() + SubjectHelper.getSubject(),
				kemu);
		e.apply();
	}

	private final static String K_TAG_EXERCISE_MODULE = "s-tag-exercise-module-key";

	public static String getExerciseModule() {
		// The key includes the stored exercise subject, so each subject keeps its own module.
		return prefs().getString(K_TAG_EXERCISE_MODULE + getExerciseSubject(),
				null);
	}

	public static void setExerciseModule(String module) {
		Editor e = prefs().edit();
		e.putString(K_TAG_EXERCISE_MODULE + getExerciseSubject(), module);
		e.apply();
	}

	private final static String K_TAG_EXERCISE_KNOWLEDGE = "s-tag-exercise-knowledge-key";

	public static String getExerciseKnowledge() {
		// If no module is stored, string concatenation yields the prefix followed by "null", so
		// that single key is shared by every unset module.
		return prefs().getString(
				K_TAG_EXERCISE_KNOWLEDGE + getExerciseModule(), null);
	}

	public static void setExerciseKnowledge(String knowledge) {
		Editor e = prefs().edit();
		e.putString(K_TAG_EXERCISE_KNOWLEDGE + getExerciseModule(), knowledge);
		e.apply();
	}

	private final static String K_TAG_REVIEW_KEMU = "s-tag-review-kemu-key";

	public static String getReviewSubject() {
		// Unlike most getters here, this falls back to a fixed default instead of null.
		return prefs().getString(K_TAG_REVIEW_KEMU + SubjectHelper.getSubject(), "gaozhongshuxue");
	}

	public static void setReviewSubject(String kemuType) {
		Editor e = prefs().edit();
		e.putString(K_TAG_REVIEW_KEMU + SubjectHelper.getSubject(), kemuType);
		e.apply();
	}

}
