/*
 * Generic callback reporting that an action happened on the given view.
 */
package com.dralera.android.view;

import android.view.View;

public interface ViewActionListener {

    public void onViewAction(View v);
}
