/*
 * One method; PagerCallback is one implementation, reading the picked item from the bundle.
 */
package com.dralera.android.reading;

import android.os.Bundle;

/**
 * Told when the pupil picks an option; the question travels under "call-back".
 */
public interface AnswerCallback {
    void onAnswer(Bundle args);
}
