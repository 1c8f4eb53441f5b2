/*
 * Runnable that calls dismiss() on the popup field of the given CoursePopupOwner when run.
 */
package com.dralera.android.view;

class DismissRunnable3 implements Runnable {
    final CoursePopupOwner owner;

    DismissRunnable3(CoursePopupOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.popup.dismiss();
    }
};
