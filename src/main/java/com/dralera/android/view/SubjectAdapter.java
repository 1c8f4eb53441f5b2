/*
 * Feeds subjects to the popup's two-column grid, padding an odd list with one blank cell at the
 * end. setSubjects copies the list and stores the selected subject index, and callers must then
 * notify the adapter. getView reuses cells through SubjectViewHolder and gives the cell whose
 * subject index equals the selection the chosen text colour.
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
import com.telvivia.tifenapp.R;

import java.util.ArrayList;

class SubjectAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<Subject> subjects = new ArrayList<Subject>();
	final ExerciseTitlePopup popup;
	
	private int selectedIndex;

	public SubjectAdapter(ExerciseTitlePopup popup, Context context) {
		this.popup = popup;
		this.context = context;
	}

	public void setSubjects(ArrayList<Subject> subjects, int selectedIndex) {
		this.subjects.clear();
		this.subjects.addAll(subjects);
		// A negative selection becomes 0.
		this.selectedIndex = (selectedIndex < 0 ? 0 : selectedIndex);
	}

	@Override
	public int getCount() {
		int count = subjects.size();
		// pad to an even count so the two-column grid has no gap
		if (count % 2 != 0) {
			// For example, five subjects give six cells, the sixth being the filler.
			++count;
		}
		return count;
	}

	public int getSubjectCount() {
		return subjects.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Valid only below getSubjectCount: the filler position has no subject, and onItemClick
		// skips it before calling here.
		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubjectViewHolder holder;
		if (convertView == null) {
			holder = new SubjectViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_subject, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv);
			holder.label = (SizeAdjustingTextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (SubjectViewHolder) convertView.getTag();
		}
		
		// The filler cell is blanked with a white background, empty text and a white image, e.g.
		// position 5 of 6 when there are five subjects.
		if (position == this.popup.adapter.getSubjectCount()) {
			holder.container.setBackgroundResource(R.color.white);
			holder.label.setText("");
			holder.icon.setImageResource(R.color.white);
		} else {
			Subject subject = subjects.get(position);
			if (selectedIndex == subject.getIndex()) {
				holder.label.setTextColor(context.getResources().getColorStateList(R.color.tpuw_choose_text_color));
			} else {
				holder.container.setBackgroundResource(R.drawable.titlepopup_selector);
				holder.label.setTextColor(context.getResources().getColorStateList(
						R.color.titlepopup_text_color_selector));
			}

			holder.label.setText(subject.getName());
			holder.icon.setImageResource(subject.getIconId());
		}
		return convertView;
	}
}
