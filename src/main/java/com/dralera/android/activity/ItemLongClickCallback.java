/*
 * Callback a list adapter invokes with the long-pressed row view and its position.
 */
package com.dralera.android.activity;

import android.view.View;

public interface ItemLongClickCallback {
    public void onItemLongClick(View view, final int position);
}
