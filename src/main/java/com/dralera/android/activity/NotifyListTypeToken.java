/*
 * Gson TypeToken capturing LinkedList<AskAnswerMessage>, so the generic element type is kept for
 * deserializing notification lists.
 */
package com.dralera.android.activity;

import com.google.gson.reflect.TypeToken;
import com.dralera.android.entity.AskAnswerMessage;

import java.util.LinkedList;

class NotifyListTypeToken extends TypeToken<LinkedList<AskAnswerMessage>> {

	NotifyListTypeToken(NotifyActivity activity) {
		this.activity = activity;
	}

	final NotifyActivity activity;

}
