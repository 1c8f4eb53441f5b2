/*
 * Shows a full-screen PopupWindow whose dimmed FrameLayout holds a white ListView at the top, and
 * the root's click listener handles taps outside the rows. One SubjectAdapter serves both modes,
 * holding either Subject objects or plain Strings in items, and each row gets a click listener
 * bound to its own item. show loads subjects from LibSettings.stageHandler only while items is
 * still null, so a setItems call made before show wins, and subjects are never reloaded once set.
 */
package com.dralera.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.entity.Subject;

/**
 * Forum subject picker dropped below the title. Without setItems it lists the stage's subjects
 * (a pick saves the forum subject); with setItems it lists the given names (a pick saves the last
 * tag). Either way the listener gets the picked name. A tap outside the list closes it.
 */
public class LuntanTitlePopup extends PopupWindow {

	SubjectSelectListener subjectSelectListener;
	private final SubjectAdapter adapter = new SubjectAdapter(this);

	public LuntanTitlePopup(Context context) {
		// MATCH_PARENT in both directions, so the dim layer fills the space the popup gets below
		// the anchor.
		super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		FrameLayout root = new FrameLayout(context);
		// Translucent black dims what lies below the list.
		root.setBackgroundColor(0x55000000);
		root.setOnClickListener(new PopupClickListener(this));
		ListView list = new ListView(context);
		list.setBackgroundColor(0xFFFFFFFF);
		list.setAdapter(adapter);
		// A wrapped height keeps the list at the top with the dim layer below it.
		root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		// Focusable, so the popup takes key events, including back.
		setFocusable(true);
		// A transparent drawable; the dimming comes from the root's colour instead.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setOnSubjectSelectListener(SubjectSelectListener listener) {
		subjectSelectListener = listener;
	}

	public void setOnSelectListener(SubjectSelectListener listener) {
		setOnSubjectSelectListener(listener);
	}

	public void setItems(String[] names) {
		// Replaces any list, including subjects loaded by an earlier show.
		adapter.items = names;
		adapter.notifyDataSetChanged();
	}

	public void show(View anchor) {
		if (adapter.items == null) {
			SparseArray<Subject> subjects = LibSettings.stageHandler.getSubjects(false);
			// Copies the SparseArray's values, in ascending key order, into an array the adapter
			// can index.
			Subject[] items = new Subject[subjects.size()];
			for (int i = 0; i < items.length; i++) {
				items[i] = subjects.valueAt(i);
			}
			adapter.items = items;
			adapter.notifyDataSetChanged();
		}
		showAsDropDown(anchor);
	}

	public void dismissPopup() {
		dismiss();
	}

	/** Rows of subjects or of plain names. */
	static class SubjectAdapter extends BaseAdapter {
		final LuntanTitlePopup popup;
		Object[] items;

		SubjectAdapter(LuntanTitlePopup popup) {
			this.popup = popup;
		}

		@Override
		public int getCount() {
			// No rows until items are set.
			return items == null ? 0 : items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row; every row this adapter hands out is a TextView built here.
			TextView row = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
			// Raw pixels, set each time because a new TextView has no padding of its own.
			row.setPadding(40, 30, 40, 30);
			Object item = items[position];
			// The item's type chooses the click listener, so subject rows and name rows report
			// picks in different ways.
			if (item instanceof Subject) {
				row.setText(((Subject) item).getName());
				row.setOnClickListener(new SubjectClickListener2(this, (Subject) item));
			} else {
				row.setText((String) item);
				row.setOnClickListener(new SubjectNameClickListener(this, (String) item));
			}
			return row;
		}
	}
}
