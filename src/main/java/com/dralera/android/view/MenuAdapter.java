/*
 * Rows are built by MenuAdapter2, which gets null as its first argument, and each row, new or
 * recycled, gets this adapter as its click listener. A tap reads the layout's clickListener and
 * menuPopup at that moment, so either may be set after the adapter is built.
 */
package com.dralera.android.view;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * MenuAdapter2's rows for ExerciseLayout2's "more" menu: a tapped row goes to the layout's click
 * listener and closes the menu.
 */
class MenuAdapter extends MenuAdapter2 implements View.OnClickListener {
	final ExerciseLayout2 layout;

	MenuAdapter(ExerciseLayout2 layout, List<?> list, Context context) {
		super(null, list, context);
		this.layout = layout;
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		View row = super.createItemView(position, convertView, parent);
		row.setOnClickListener(this);
		return row;
	}

	@Override
	public void onClick(View v) {
		if (layout.clickListener != null) {
			layout.clickListener.onClick(v);
		}
		if (layout.menuPopup != null) {
			layout.menuPopup.dismiss();
		}
	}
}
