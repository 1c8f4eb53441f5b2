package com.dralera.android.base;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches the child views of one row's root by id so that repeated lookups while binding skip
 * findViewById. ViewHolderAdapter creates one for each inflated row and keeps it in that row's
 * tag.
 */
public class ViewHolder {
    private final SparseArray<View> views;
    private final View root;
    final ViewHolderAdapter adapter;

    public ViewHolder(ViewHolderAdapter adapter, View root)
    {
        this.adapter = adapter;
        views = new SparseArray<View>();
        this.root = root;
    }

    // Looks the view up once and caches it by id.
    public <T extends View> T findView(int layoutId)
    {
        View view = views.get(layoutId);
        if (view == null) {
            view = root.findViewById(layoutId);
            // A missing id stores null, so get returns null again and the next call repeats the
            // search.
            views.put(layoutId, view);
            return (T) view;
        }
        return (T) view;
    }
}
