/*
 * Tears down the course popup reached through a PopupAnimationListener: it detaches the root
 * layout from the window manager, then calls the listener stored by setOnDismissListener.
 */
package com.dralera.android.view;

class CoursePopupDismissRunnable implements Runnable {

    final PopupAnimationListener owner;

    CoursePopupDismissRunnable(PopupAnimationListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        // Only an attached root layout is removed, so this step does nothing if the view is
        // already gone.
        if (owner.popup.rootLayout.getParent() != null) {
            owner.popup.windowManager.removeView(owner.popup.rootLayout);
        }

        if (owner.popup.dismissListener != null) {
            owner.popup.dismissListener.onDismiss();
        }
    }
}
