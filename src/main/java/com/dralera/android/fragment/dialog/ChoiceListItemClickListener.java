/*
 * Handles a row click by making the clicked ChoiceItem the only selected one, refreshing the
 * adapter, then forwarding the click to the fragment's optional listener.
 */
package com.dralera.android.fragment.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ChoiceListItemClickListener implements AdapterView.OnItemClickListener {
	final ChoiceListFragment outer;
	final ArrayList<ChoiceItem> list;
	final ChoiceListAdapter adapter;
	ChoiceListItemClickListener(ChoiceListFragment outer,
			ArrayList<ChoiceItem> list, ChoiceListAdapter adapter) {
		this.outer = outer;
		this.list = list;
		this.adapter = adapter;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	
	ChoiceItem item = list.get(position);
	if (!item.selected) {//设计的时候是单选，所以先把选中的去掉，重新设置被点击的那个。
		for (ChoiceItem ci : list) {
			ci.selected = false;
		}
		item.selected = true;
		adapter.notifyDataSetChanged();
	}
	// Forwarded even when the clicked item was already selected; position indexes the same list
	// the adapter shows.
	if(outer.itemClickListener != null){
		outer.itemClickListener.onItemClick(parent, view, position, id);
	}
	}

}
