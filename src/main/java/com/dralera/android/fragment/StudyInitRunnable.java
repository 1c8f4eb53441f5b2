/*
 * Runnable that calls showChoiceTip on the fragment unconditionally, on whichever thread runs it.
 */
package com.dralera.android.fragment;

//单命令函数 runnable
class StudyInitRunnable implements Runnable {
    final StudyFragment fragment;

    StudyInitRunnable(StudyFragment studyFragment) {
        fragment = studyFragment;
    }

    @Override
    public void run() {
        fragment.showChoiceTip();
    }
}
