/*
 * Runnable that calls dismiss() on the popup referenced by a ModuleSelectionAnimationListener when
 * run.
 */
package com.dralera.android.view;

class PopupDismissRunnable2 implements Runnable {

    final ModuleSelectionAnimationListener owner;

    PopupDismissRunnable2(ModuleSelectionAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.popup.dismiss();
    }
};
