/*
 * Builds a centered single-choice list dialog from the ChoiceItem list stored under "list" in the
 * arguments, over a dimmed full-screen window. The same list object goes to ChoiceListAdapter and
 * ChoiceListItemClickListener, so selection changes made by the listener appear in the rows after
 * a refresh. A listener set through setItemClickListener receives each click after the selection
 * update. Taps on the surrounding layout dismiss the dialog.
 */
package com.dralera.android.fragment.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.util.DensityUtils;
import com.dralera.android.view.ChoiceListView;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;

public class ChoiceListFragment extends DialogFragment {

	/**
	 * Package-visible so ChoiceListItemClickListener can forward clicks; may be null.
	 */
	AdapterView.OnItemClickListener itemClickListener;

	public static ChoiceListFragment newInstance(Bundle args) {
		ChoiceListFragment f = new ChoiceListFragment();
		if (args != null) {
			f.setArguments(args);
		}
		return f;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Stays null when there are no arguments, and that null is what onCreateDialog returns.
		Dialog dialog = null;
		Bundle args = getArguments();
		if (args != null) {
			@SuppressWarnings("unchecked")
			ArrayList<ChoiceItem> list = (ArrayList<ChoiceItem>) args
					.getSerializable("list");

			dialog = new Dialog(getActivity(),
					android.R.style.Theme_Translucent_NoTitleBar);

			RelativeLayout layout = new RelativeLayout(getActivity());
			ChoiceListView listView = new ChoiceListView(getActivity());
			listView.setDividerHeight(0);
			// White background with 8dp rounded corners.
			listView.setBackgroundDrawable(new RoundedBackgroundDrawable(
					DensityUtils.dpToPx(getActivity(), 8.0f), false, 0xFFFFFFFF));

			ChoiceListAdapter adapter = new ChoiceListAdapter(this,
					getActivity(), list);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new ChoiceListItemClickListener(
					this, list, adapter));

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Centered, full width minus normal_margin on each side, with height wrapping the
			// rows.
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			int margin = (int) getResources().getDimension(R.dimen.normal_margin);
			lp.setMargins(margin, margin, margin, margin);
			layout.addView(listView, lp);
			layout.setOnClickListener(new ChoiceListBackgroundListener(this));
			// Alpha 130 of 255 dims the screen with black at about 51%.
			Drawable d = new ColorDrawable(0xFF000000);
			d.setAlpha(130);
			dialog.getWindow().setBackgroundDrawable(d);
			dialog.getWindow().setContentView(layout);
			WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
			wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
			wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
			wlp.gravity = Gravity.CENTER;
			dialog.setCanceledOnTouchOutside(true);
		}
		return dialog;
	}
}
