/*
 * TagLayout uses createViewHolder and bindViewHolder for each tag, caps the count with
 * getMaxItemCount, spaces tags and rows with the two spacing values, and hands getItem's result to
 * its listener.
 */
package com.dralera.android.view;

import android.support.v7.widget.RecyclerView;

/**
 * Adapter of a TagLayout: creates and binds the tag views like a RecyclerView adapter, and tells
 * how many tags fit and how far apart they stand.
 */
public abstract class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public abstract int getMaxItemCount();

	public abstract int getHorizontalSpacing();

	public abstract int getVerticalSpacing();

	public abstract Object getItem(int position);
}
