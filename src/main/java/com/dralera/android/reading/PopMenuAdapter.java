/*
 * Each row is built from a PopMenuItem and carries that item's view id. The adapter itself is the
 * click listener of every row, and its only action is closing the activity's popup window.
 */
package com.dralera.android.reading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.android.R;
import com.dralera.android.base.ListBaseAdapter;
import com.dralera.base.PopMenuItem;

import java.util.List;

/**
 * Rows of the reading screen's "more" menu: icon and title of each item, the row carrying the
 * item's view id; a tap on an enabled row closes the menu.
 */
class PopMenuAdapter extends ListBaseAdapter implements View.OnClickListener {
    final ReadingComprehensionActivity activity;

    PopMenuAdapter(Context context, List<PopMenuItem> items, ReadingComprehensionActivity activity) {
        super(items, context);
        this.activity = activity;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below is set again each time and a reused row keeps
        // nothing from before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        }
        final PopMenuItem item = (PopMenuItem) getItem(position);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.text)).setText(item.getTitle());
        // The row id is the item's view id, so code receiving the row can tell items apart.
        convertView.setId(item.getViewId());
        // A disabled row does not perform clicks, so the menu stays open for it.
        convertView.setEnabled(item.isEnabled());
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Relies on the activity's popupWindow having been created.
        activity.popupWindow.dismiss();
    }
}
