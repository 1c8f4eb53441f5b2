/*
 * Callback a list adapter invokes with the tapped row view and its position.
 */
package com.dralera.android.activity;

import android.view.View;

public interface ItemClickCallback {
    public void onItemClick(View view, int position);
}
