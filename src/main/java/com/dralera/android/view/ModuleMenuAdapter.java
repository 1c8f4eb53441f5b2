/*
 * Adapter for the module list in SubjectPopupWindow. It reads rows directly from the window's
 * childSubjects array, so it always shows what the window last loaded. The row whose subject index
 * equals selectedIndex gets a white background and the chosen text colour. Every other row uses
 * the selector background and selector text colours.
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

class ModuleMenuAdapter extends BaseAdapter {

	/**
	 * Compared with Subject.getIndex, not with list position; e.g. 3 highlights whichever row
	 * holds the subject with index 3.
	 */
	private int selectedIndex = 0;
	final SubjectPopupWindow owner;

	private final Context context;

	public ModuleMenuAdapter(SubjectPopupWindow subjectPopupWindow,
			Context context) {
		super();
		this.owner = subjectPopupWindow;
		this.context = context;
	}

	/**
	 * notifyDataSetChanged rebinds the visible rows, so the highlight moves at once.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return owner.childSubjects.size();
	}

	@Override
	public Object getItem(int position) {
		// Access by position through valueAt, while childSubjects is keyed by subject index, so
		// positions follow ascending key order.
		return owner.childSubjects.valueAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ModuleViewHolder holder = null;

		if (convertView == null) {
			holder = new ModuleViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_title_menu, null);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.layout);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv);
			holder.title = (SizeAdjustingTextView) convertView
					.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ModuleViewHolder) convertView.getTag();
		}

		Subject subject = (Subject) owner.childSubjects.valueAt(position);

		// Both branches set the background and the text colour, so a recycled row never keeps the
		// previous row's highlight.
		if (selectedIndex == subject.getIndex()) {
			holder.layout.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			holder.title.setTextColor(context.getResources()
					.getColorStateList(R.color.tpuw_choose_text_color));
		} else {
			holder.layout.setBackgroundResource(R.drawable.titlepopup_selector);
			holder.title
					.setTextColor(context.getResources().getColorStateList(
							R.color.titlepopup_text_color_selector));
		}

		holder.title.setText(subject.getName());
		holder.icon.setImageResource(subject.getIconId());
		return convertView;
	}
}
