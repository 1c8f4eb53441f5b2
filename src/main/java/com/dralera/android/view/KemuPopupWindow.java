/*
 * Extends TitlePopup: it fills the inherited list with an ArrayAdapter of SubjectEntry rows and
 * shows itself below an anchor view. Row text comes from KemuParser.getSubjectLabel, followed by
 * the textbook unless currentYear is set. A tap dismisses the popup and hands the entry to the
 * listener.
 */
package com.dralera.android.view;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dralera.android.KemuParser;
import com.dralera.android.entity.SubjectEntry;

/**
 * Textbook picker of the course screen: one row per subject with its icon, the current one
 * marked. In the current school year the menus go by subject alone, so rows show only the subject;
 * otherwise subject and textbook.
 */
public class KemuPopupWindow extends TitlePopup {

	public interface OnKemuClickListener {
		void onKemuClick(SubjectEntry entry);
	}

	/**
	 * Read when rows are drawn, so it should be set before showItems.
	 */
	private boolean currentYear;
	private OnKemuClickListener kemuListener;

	public KemuPopupWindow(Context context) {
		super(context);
	}

	public void setCurrentYear(boolean currentYear) {
		this.currentYear = currentYear;
	}

	public void setListener(OnKemuClickListener listener) {
		kemuListener = listener;
	}

	public void showItems(View anchor, List<SubjectEntry> items) {
		// Each call installs a new adapter that replaces the old rows; the anonymous subclass
		// reads currentYear every time a row is drawn.
		list.setAdapter(new ArrayAdapter<SubjectEntry>(list.getContext(), android.R.layout.simple_list_item_1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// simple_list_item_1 is a single TextView, so the cast holds.
				TextView row = (TextView) super.getView(position, convertView, parent);
				SubjectEntry entry = getItem(position);
				String label = KemuParser.getSubjectLabel(entry.kemu);
				row.setText(currentYear ? label : label + " " + entry.jiaocai);
				// entry.icon is a drawable resource id placed left of the text; 0 shows no icon.
				row.setCompoundDrawablesWithIntrinsicBounds(entry.icon, 0, 0, 0);
				// flag marks the current entry: blue for it, dark grey for the others.
				row.setTextColor(entry.flag ? 0xFF17B6ED : 0xFF333333);
				return row;
			}
		});
		showAsDropDown(anchor);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dismissed first; with no listener set, a tap only closes the popup.
		dismiss();
		if (kemuListener != null) {
			// The entry is taken from the adapter by position rather than kept per row.
			kemuListener.onKemuClick((SubjectEntry) parent.getItemAtPosition(position));
		}
	}
}
