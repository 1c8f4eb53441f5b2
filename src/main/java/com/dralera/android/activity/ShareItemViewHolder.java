/*
 * Caches the text and image views of one ShareItemAdapter row; the holder is stored as that row's
 * view tag.
 */
package com.dralera.android.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ShareItemViewHolder {
    TextView textView;
    ImageView icon;
    final ShareItemAdapter adapter;

    ShareItemViewHolder(ShareItemAdapter adapter) {
        this.adapter = adapter;
    }
}
