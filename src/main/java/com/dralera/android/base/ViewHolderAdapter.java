/*
 * Generic adapter that inflates rows from getLayoutId and attaches a ViewHolder to each new row
 * through its tag. When the list view hands back a recycled row, the adapter reuses that row's
 * holder. Subclasses fill the row in bindView, and its return value is the row displayed.
 */
package com.dralera.android.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class ViewHolderAdapter<T> extends BaseAdapter {

    protected Context context;
    protected ArrayList<T> items;

    public ViewHolderAdapter(Context context, ArrayList<T> list)
    {
        this.context = context;
        // The list is copied, so later changes to the caller's list do not reach the adapter; a
        // null list gives an empty one.
        items = list == null? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public abstract android.view.View bindView(int pos, android.view.View view, ViewHolder holder);

    public abstract int getLayoutId();

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public T getItem(int position)
    {
        // Positions at or past the end return null instead of throwing.
        return position >= items.size()? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            // Inflating with a null parent means the layout_ attributes on the row's root element
            // are not applied.
            convertView = View.inflate(context, getLayoutId(), null);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else
        {
            // A recycled row is one this method returned earlier, so its tag holds the ViewHolder
            // set above.
            holder = (ViewHolder)convertView.getTag();
        }
        return bindView(position, convertView, holder);
    }
}
