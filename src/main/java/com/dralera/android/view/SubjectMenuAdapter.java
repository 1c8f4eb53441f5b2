/*
 * Adapter for the top-level subject list in SubjectPopupWindow. It reads rows directly from the
 * window's subjects array. The selected subject is matched by subject index, not list position,
 * and gets a white background; every other row gets the divider colour. getSelectedSubject looks
 * up the selection by the same index key.
 */
package com.dralera.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dralera.android.entity.Subject;
import com.dralera.android.LibSettings;
import com.telvivia.tifenapp.R;

class SubjectMenuAdapter extends BaseAdapter {
	/**
	 * Holds a subject index key, not a list position; it is 0 until setSelectedIndex runs.
	 */
	private int selectedIndex;
	final SubjectPopupWindow owner;
	
	private final Context context;

	public SubjectMenuAdapter(SubjectPopupWindow subjectPopupWindow, Context context) {
		super();
		this.owner = subjectPopupWindow;
		this.context = context;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	/**
	 * Uses get, a lookup by key, so it returns null when no loaded subject has the selected index.
	 */
	public Subject getSelectedSubject() {
		return owner.subjects.get(selectedIndex);
	}

	@Override
	public int getCount() {
		return owner.subjects.size();
	}

	@Override
	public Object getItem(int position) {
		// valueAt is positional, so rows follow ascending subject index.
		return owner.subjects.valueAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubjectViewHolder2 holder = null;
		if (convertView == null) {
			holder = new SubjectViewHolder2(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_subject_menu, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.title = (SizeAdjustingTextView) convertView.findViewById(R.id.tv_subject);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv);
			
			// The padding is cleared only when a row is first inflated; recycled rows keep the
			// padding they were created with.
			if (LibSettings.stageHandler.hasMoreSubjects()) {
				holder.title.setPadding(0, 0, 0, 0);
			}
			convertView.setTag(holder);
		} else {
			holder = (SubjectViewHolder2) convertView.getTag();
		}
		
		Subject subject = (Subject) owner.subjects.valueAt(position);
		
		// Both branches set a background colour, so a recycled row never keeps a stale highlight.
		if (selectedIndex == subject.getIndex()) {
			holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			holder.layout.setBackgroundColor(context.getResources().getColor(R.color.divider));
		}
		
		holder.title.setText(subject.getName());
		holder.icon.setImageResource(subject.getIconId());
		return convertView;
	}
}
