package com.dralera.android.entity;

/**
 * A community message row: the same fields as a question-and-answer notification.
 */
public class Message extends AskAnswerMessage {
}
