/*
 * Gson type token that keeps the generic type LinkedList<AskAnswerMessage> at runtime, so Gson can
 * deserialize JSON arrays into that message list.
 */
package com.dralera.android.fragment;

import com.google.gson.reflect.TypeToken;

import com.dralera.android.entity.AskAnswerMessage;

import java.util.LinkedList;

class LinkedListTypeToken extends TypeToken<LinkedList<AskAnswerMessage>> {
	final MyAskAndAnswerFragment fragment;

	LinkedListTypeToken(MyAskAndAnswerFragment myAskAndAnswerFragment) {
		super();
		fragment = myAskAndAnswerFragment;
	}
}
