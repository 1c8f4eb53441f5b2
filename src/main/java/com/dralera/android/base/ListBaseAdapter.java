/*
 * Abstract list adapter that serves counts, items and ids from a list passed in by the caller and
 * hands each row's view to createItemView. The list is kept by reference, so changes the caller
 * makes to it appear on the next getCount and getItem.
 */
package com.dralera.android.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListBaseAdapter extends BaseAdapter {
    protected Context context;
    protected List<?> items;

    public ListBaseAdapter(List<?> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the row position, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent)
    {
        return createItemView(position, convertView, parent);
    }

    public abstract android.view.View createItemView(int pos, android.view.View convertView, ViewGroup parent);

    @Override
    public boolean isEmpty()
    {
        // Returns true for a null list as well as for a list of size 0.
        return items == null || items.size() == 0;
    }
}
