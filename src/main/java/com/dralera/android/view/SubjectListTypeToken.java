/*
 * Captures the generic type ArrayList<Subject> so Gson can parse the stored array into a typed
 * list in loadSubjects.
 */
package com.dralera.android.view;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.Subject;

import java.util.ArrayList;

class SubjectListTypeToken extends TypeToken<ArrayList<Subject>> {
	final ExerciseTitlePopup popup;
	SubjectListTypeToken(ExerciseTitlePopup exerciseTitlePopup) {
		this.popup = exerciseTitlePopup;
	}
}
