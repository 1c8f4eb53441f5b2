/*
 * The codes are plain ints; desc is filled only for code 4 and is null otherwise.
 */
package com.dralera.android.reading;

/**
 * Told of what a ReadingTaskManager load does: 0 questions fetched (load again), 1 the fetch
 * failed, 4 a message to show, 5 the questions are at hand.
 */
public interface ReadingTaskListener {
    void onEvent(int code, String desc);
}
