/*
 * showAt rebuilds the list from KemuUtil every time it shows, one row per index from 0 to
 * getKemuCount() - 1, then drops the popup below the anchor. A tap dismisses first and then passes
 * the position and the row's string to the listener.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dralera.android.KemuUtil;

/**
 * Subject list dropped below the title; a pick closes it and goes to the listener with the
 * subject's position and title.
 */
public class TitlePopup extends PopupWindow implements AdapterView.OnItemClickListener {

	public interface ItemOnClickListener {
		void onItemSelected(int position, String title);
	}

	protected final ListView list;
	private ItemOnClickListener listener;

	public TitlePopup(Context context) {
		super(context);
		list = new ListView(context);
		list.setBackgroundColor(0xFFFFFFFF);
		list.setOnItemClickListener(this);
		setContentView(list);
		// 160 dp converted to pixels: 320 px at density 2.
		setWidth((int) (160 * context.getResources().getDisplayMetrics().density));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable with a transparent background, so a touch outside the
		// popup or the back key closes it.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setItemOnClickListener(ItemOnClickListener listener) {
		this.listener = listener;
	}

	public void showAt(View anchor) {
		String[] titles = new String[KemuUtil.getKemuCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = KemuUtil.getKemuTitle(i);
		}
		list.setAdapter(new ArrayAdapter<String>(list.getContext(), android.R.layout.simple_list_item_1, titles));
		showAsDropDown(anchor);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		if (listener != null) {
			// The cast holds because the adapter is an ArrayAdapter of String.
			listener.onItemSelected(position, (String) parent.getItemAtPosition(position));
		}
	}
}
